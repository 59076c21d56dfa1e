package com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.text.sticker.core;

import android.graphics.Bitmap;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.text.TextDrawer;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.core.Sticker;

/**
 * A text on the sticker layer. Its bitmap is drawn by its TextDrawer and made again after an
 * edit.
 */
public class SmallTextSticker extends Sticker {
    private final TextDrawer textDrawer;

    /**
     * Lines wrap at screenWidth, so a new text fits across the canvas.
     */
    public SmallTextSticker(TextDrawer textDrawer, int screenWidth) {
        super(screenWidth);
        this.textDrawer = textDrawer;
        updateBitmap();
    }

    public TextDrawer getTextDrawer() {
        return textDrawer;
    }

    public void updateBitmap() {
        Bitmap old = getBitmap();
        setBitmap(textDrawer.createBitmap(screenWidth));
        if (old != null && !old.isRecycled()) {
            old.recycle();
        }
    }

    public void releaseImage() {
        Bitmap bitmap = getBitmap();
        setBitmap(null);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
