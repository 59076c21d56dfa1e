package com.valtetec.photoframe.gardenphoto.collagemod.lib.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;

/**
 * Describes one resource by name and by where its icon lives. Subclasses add the full image or
 * whatever else they carry.
 */
public class WBRes {

    /**
     * Where a file is read from. ASSERT means the app's assets; CACHE and ONLINE are files on disk,
     * ONLINE ones having been downloaded there; FILTERED icons are computed by the subclass.
     */
    public enum LocationType {
        RES, ASSERT, CACHE, ONLINE, FILTERED
    }

    protected Context context;
    protected String name;
    protected LocationType iconType;
    protected String iconFileName;
    protected int iconID;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Resources getResources() {
        return context == null ? null : context.getResources();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LocationType getIconType() {
        return iconType;
    }

    public void setIconType(LocationType iconType) {
        this.iconType = iconType;
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    /**
     * A new bitmap the caller owns, or null when the icon cannot be read or its type has no file.
     */
    public Bitmap getIconBitmap() {
        if (iconType == null || context == null) {
            return null;
        }
        switch (iconType) {
            case RES:
                return BitmapUtil.getImageFromResourceFile(getResources(), iconID);
            case ASSERT:
                return iconFileName == null ? null : BitmapUtil.getImageFromAssetsFile(getResources(), iconFileName);
            case CACHE:
            case ONLINE:
                return iconFileName == null ? null : BitmapFactory.decodeFile(iconFileName);
            default:
                return null;
        }
    }
}
