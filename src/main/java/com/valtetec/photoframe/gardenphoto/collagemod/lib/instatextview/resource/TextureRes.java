package com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.resource;

import android.graphics.Bitmap;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBImageRes;

/**
 * A picture that fills text or the box behind it. It has no icon file: its icon is the picture
 * itself, sampled down.
 */
public class TextureRes extends WBImageRes {

    @Override
    public Bitmap getIconBitmap() {
        if (imageType == LocationType.ASSERT && context != null) {
            return BitmapUtil.getImageFromAssetsFile(getResources(), imageFileName, 4);
        }
        return super.getIconBitmap();
    }
}
