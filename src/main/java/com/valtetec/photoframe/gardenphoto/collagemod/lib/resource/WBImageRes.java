package com.valtetec.photoframe.gardenphoto.collagemod.lib.resource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;

/**
 * A resource with a full-size image beside its icon, such as a background or a sticker.
 */
public class WBImageRes extends WBRes {
    protected LocationType imageType;
    protected String imageFileName;

    public LocationType getImageType() {
        return imageType;
    }

    public void setImageType(LocationType imageType) {
        this.imageType = imageType;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    /**
     * The full image as a new bitmap the caller owns. RES images share the icon's resource id.
     * Returns null when the type is unset or the file cannot be read.
     */
    public Bitmap getLocalImageBitmap() {
        if (imageType == null || context == null) {
            return null;
        }
        switch (imageType) {
            case RES:
                return BitmapUtil.getImageFromResourceFile(getResources(), iconID);
            case ASSERT:
                return imageFileName == null ? null : BitmapUtil.getImageFromAssetsFile(getResources(), imageFileName);
            case CACHE:
            case ONLINE:
                return imageFileName == null ? null : BitmapFactory.decodeFile(imageFileName);
            default:
                return null;
        }
    }
}
