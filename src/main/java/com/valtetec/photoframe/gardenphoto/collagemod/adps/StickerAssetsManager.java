/*
 * Builds the list of sticker resources for one StickerTypeEnum and serves entries by position or
 * by name. The constructor picks the source by type: the StickerHistory list, files found
 * recursively under an app-named folder in internal storage, or files in the asset folder named
 * after the type. StickerAdapter reads the result through getCount and getRes.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.adps;

import android.content.Context;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.StickerHistory;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.StickerRes;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.StickerTypeEnum;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.manager.WBManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StickerAssetsManager implements WBManager {
    private List<StickerRes> resList;
    private Context mContext;

    public StickerAssetsManager(Context context, StickerTypeEnum type) {
        this.mContext = context;
        // A null type, or a HISTORY type whose history reports isNull, leaves resList null, and
        // getCount or getRes then throw NullPointerException.
        if (type != null) {
            this.resList = new ArrayList<>();
            if (type == StickerTypeEnum.HISTORY) {
                if (StickerHistory.getInstance(context).isNull()) {
                    this.resList = null;
                    return;
                }
                this.resList = StickerHistory.getInstance(context).getStickerResHistory();
            } else if (type == StickerTypeEnum.DIY) {
                // The DIY folder is filesDir joined with the app_name string resource.
                getResListFromNative(new File(context.getFilesDir().getPath() + "/" + context.getResources().getString(R.string.app_name)), this.resList);
            } else {
                try {
                    // Each asset file yields one entry; for folder cat and file 1.png the name is
                    // cat_1.png and both icon and image point to cat/1.png.
                    for (String resStr : context.getAssets().list(type.getName())) {
                        String name = type.getName() + "_" + resStr;
                        String icon = type.getName() + "/" + resStr;
                        String image = type.getName() + "/" + resStr;
                        WBRes.LocationType locationType = WBRes.LocationType.ASSERT;
                        context = mContext;
                        this.resList.add(initAssetsItem(mContext, name, icon, image, locationType));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private StickerRes initAssetsItem(Context context, String name, String iconStr, String imageStr, WBRes.LocationType type) {
        StickerRes res = new StickerRes();
        res.setContext(context);
        res.setName(name);
        res.setIconType(type);
        res.setIconFileName(iconStr);
        res.setImageFileName(imageStr);
        res.setImageType(type);
        return res;
    }

    public int getCount() {
        return this.resList.size();
    }

    public WBRes getRes(int index) {
        return this.resList.get(index);
    }

    public WBRes getRes(String name) {
        // Returns the first entry whose name equals the argument exactly, or null when none does.
        for (int i = 0; i < this.resList.size(); i++) {
            WBRes res = this.resList.get(i);
            if (res.getName().compareTo(name) == 0) {
                return res;
            }
        }
        return null;
    }

    /**
     * Recurses into subdirectories; an empty file is deleted instead of listed, and any other file
     * becomes a CACHE entry named diy_ plus its file name, for example diy_a.png.
     */
    private void getResListFromNative(File file, List<StickerRes> list) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File path : files) {
                    getResListFromNative(path, list);
                }
                return;
            }
            return;
        }
        if (file == null || file.length() == 0) {
            file.delete();
            return;
        }
        String path = file.getAbsolutePath();
        StickerRes res = new StickerRes();
        res.setContext(this.mContext);
        res.setName("diy_" + path.substring(path.lastIndexOf("/") + 1));
        res.setIconFileName(path);
        res.setImageFileName(path);
        res.setIconType(WBRes.LocationType.CACHE);
        res.setImageType(WBRes.LocationType.CACHE);
        list.add(res);
    }

    public boolean isRes(String name) {
        return false;
    }
}
