/*
 * Shows a Drawable as a sticker whose box is the drawable's intrinsic size, with alpha read from
 * and written to the drawable itself.
 */
package com.valtetec.photoframe.gardenphoto.editor.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // The bounds are set once to the sticker's own box, so drawContent paints at (0,0) and the
        // Sticker matrix does all the placing.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getAlpha() {
        return drawable.getAlpha();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        drawable.draw(canvas);
    }
}
