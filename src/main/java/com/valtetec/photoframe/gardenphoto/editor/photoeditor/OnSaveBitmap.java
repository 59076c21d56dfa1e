package com.valtetec.photoframe.gardenphoto.editor.photoeditor;

import android.graphics.Bitmap;

/**
 * Receives a flattened image. It may be called on the thread that asked for it.
 */
public interface OnSaveBitmap {
    void onBitmapReady(Bitmap saveBitmap);
}
