/*
 * Builds a fixed list of twelve background texture entries in a singleton and serves them by
 * position through WBManager. The first call to getInstance creates the manager. Its private
 * constructor stores the application context and then fills the list in order through
 * initAssetItem, so every TextureRes holds that context. Callers walk positions 0 to getCount()-1
 * and fetch each entry with getRes(int).
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.resource.manager;

import android.content.Context;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.resource.TextureRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.manager.WBManager;

import java.util.ArrayList;
import java.util.List;

public class BgTextureManager implements WBManager {
    private List<TextureRes> resList = new ArrayList<TextureRes>();
    private Context context;
    private static BgTextureManager bgTextureManager;
    /**
     * The context is assigned before any entry is built because initAssetItem reads this field
     * when it creates each TextureRes.
     */
    private BgTextureManager(Context context){
        this.context = context;

        resList.add(initAssetItem(
                "bt_1"
                ,"text/bg_texture/text_01.jpg"));
        resList.add(initAssetItem(
                "bt_2"
                ,"text/bg_texture/text_02.jpg"));
        resList.add(initAssetItem(
                "bt_3"
                ,"text/bg_texture/text_03.jpg"));
        resList.add(initAssetItem(
                "bt_4"
                ,"text/bg_texture/text_04.jpg"));
        resList.add(initAssetItem(
                "bt_5"
                ,"text/bg_texture/text_05.jpg"));
        resList.add(initAssetItem(
                "bt_6"
                ,"text/bg_texture/text_06.jpg"));
        resList.add(initAssetItem(
                "bt_7"
                ,"text/bg_texture/text_07.jpg"));
        resList.add(initAssetItem(
                "bt_8"
                ,"text/bg_texture/text_08.jpg"));
        resList.add(initAssetItem(
                "bt_9"
                ,"text/bg_texture/text_09.jpg"));
        resList.add(initAssetItem(
                "bt_10"
                ,"text/bg_texture/text_10.jpg"));
        resList.add(initAssetItem(
                "bt_11"
                ,"text/bg_texture/text_11.jpg"));
        resList.add(initAssetItem(
                "bt_12"
                ,"text/bg_texture/text_12.jpg"));
    }

    /**
     * Only the first call builds the instance, and later calls return it unchanged whatever
     * context they pass. Storing the application context keeps the long-lived singleton from
     * holding the caller's own context. The argument must not be null, since getApplicationContext
     * is called on it.
     */
    public static BgTextureManager getInstance(Context context){
        if(bgTextureManager==null){
            bgTextureManager = new BgTextureManager(context.getApplicationContext());
        }
        return bgTextureManager;
    }
    /**
     * Creates one entry holding the manager's current context and the given path, marked with
     * LocationType.ASSERT.
     */
    protected TextureRes initAssetItem(String name, String assertPath){
        TextureRes res = new TextureRes();
        res.setContext(context);
        res.setImageFileName(assertPath);
        res.setImageType(WBRes.LocationType.ASSERT);
        return res;
    }
    @Override
    public int getCount() {
        return resList.size();
    }

    @Override
    public WBRes getRes(int position) {
        // The position must lie in 0 to getCount()-1, which is 0 to 11 for the twelve entries
        // here; ArrayList.get throws IndexOutOfBoundsException outside that range.
        return resList.get(position);
    }

    @Override
    public WBRes getRes(String name) {
        return null;
    }

    @Override
    public boolean isRes(String name) {
        return false;
    }
}
