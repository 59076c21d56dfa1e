package com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.core;

import android.graphics.Bitmap;

/**
 * A picture laid over the collage. Its size is the size of its bitmap; where it sits, how large
 * and at what angle is kept by the StickerRenderable that holds it.
 */
public class Sticker {
    /**
     * Width of the canvas the sticker is made for; text stickers wrap their lines at it.
     */
    protected int screenWidth;
    private Bitmap bitmap;

    public Sticker(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    /**
     * Free-puzzle pictures are drawn without the selection border. No sticker here is one.
     */
    public boolean getIsFreePuzzleBitmap() {
        return false;
    }
}
