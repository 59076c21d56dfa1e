/*
 * Receives the bitmap produced when a crop finishes.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap;

import android.graphics.Bitmap;

public interface OnBitmapCropListener {
    public void onBitmapCropFinish(Bitmap srcBitmap);
}
