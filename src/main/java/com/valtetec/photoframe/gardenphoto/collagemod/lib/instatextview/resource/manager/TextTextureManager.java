/*
 * Builds a fixed list of fifteen text texture entries in a singleton and serves them by position
 * through WBManager. The first call to getInstance creates the manager. Its private constructor
 * stores the application context and then adds entries in order through initAssetItem, so every
 * TextureRes carries that context. Callers walk positions 0 to getCount()-1 and fetch each entry
 * with getRes(int).
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.resource.manager;

import android.content.Context;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.resource.TextureRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.manager.WBManager;

import java.util.ArrayList;
import java.util.List;

public class TextTextureManager implements WBManager {
    private List<TextureRes> resList = new ArrayList<TextureRes>();
    private Context context;
    private static TextTextureManager textTextureManager;
    /**
     * The context must be stored before the entries are added, because initAssetItem hands this
     * field to each new TextureRes.
     */
    private TextTextureManager(Context context){
        this.context = context;
        resList.add(initAssetItem("tt_1"
                    ,"text/text_texture/1.jpg"));
        resList.add(initAssetItem("tt_2"
                ,"text/text_texture/2.jpg"));
        resList.add(initAssetItem("tt_3"
                ,"text/text_texture/3.jpg"));
        resList.add(initAssetItem("tt_4"
                ,"text/text_texture/4.jpg"));
        resList.add(initAssetItem("tt_5"
                ,"text/text_texture/5.jpg"));
        resList.add(initAssetItem("tt_6"
                ,"text/text_texture/6.jpg"));
        resList.add(initAssetItem("tt_7"
                ,"text/text_texture/7.jpg"));
        resList.add(initAssetItem("tt_8"
                ,"text/text_texture/8.jpg"));
        resList.add(initAssetItem("tt_9"
                ,"text/text_texture/9.jpg"));
        resList.add(initAssetItem("tt_10"
                ,"text/text_texture/10.jpg"));
        resList.add(initAssetItem("tt_11"
                ,"text/text_texture/11.jpg"));
        resList.add(initAssetItem("tt_12"
                ,"text/text_texture/12.jpg"));
        resList.add(initAssetItem("tt_13"
                ,"text/text_texture/13.jpg"));
        resList.add(initAssetItem("tt_14"
                ,"text/text_texture/14.jpg"));
        resList.add(initAssetItem("tt_15"
                ,"text/text_texture/15.jpg"));
    }

    /**
     * Only the first call constructs the manager, and any context passed later is ignored. Using
     * the application context keeps the static instance from holding the caller's own context. The
     * argument must not be null, since getApplicationContext is called on it.
     */
    public static TextTextureManager getInstance(Context context){
        if(textTextureManager==null){
            textTextureManager = new TextTextureManager(context.getApplicationContext());
        }
        return textTextureManager;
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
        // The position must lie in 0 to getCount()-1, which is 0 to 14 for the fifteen entries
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
