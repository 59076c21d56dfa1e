package com.valtetec.photoframe.gardenphoto.collagemod.lib.swap;

import android.graphics.Bitmap;

/**
 * Hands a finished bitmap from the screen that made it to the thread or screen that saves it.
 */
public class SwapBitmap {
    public static Bitmap swapIn;
}
