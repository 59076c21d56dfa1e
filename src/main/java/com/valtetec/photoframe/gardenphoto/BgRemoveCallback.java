package com.valtetec.photoframe.gardenphoto;

import android.graphics.Bitmap;

/**
 * Result of BgRemoveHelper.clearBackground, delivered on the main thread.
 */
public interface BgRemoveCallback {
    void onSuccess(Bitmap resultBitmap);

    void onError(Exception e);
}
