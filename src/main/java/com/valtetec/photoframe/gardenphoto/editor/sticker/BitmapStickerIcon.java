package com.valtetec.photoframe.gardenphoto.editor.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * A round button on one corner of the selected sticker. The gravity is the corner: 0 left-top,
 * 1 right-top, 2 left-bottom, 3 right-bottom.
 */
public class BitmapStickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;
    /** Shown on text stickers only. */
    public static final String EDIT = "EDIT";
    /** Not shown on text stickers, where a mirrored text could not be read. */
    public static final String FLIP = "FLIP";

    private final Drawable drawable;
    private final int gravity;
    private final String tag;
    private StickerIconEvent iconEvent;
    private float x;
    private float y;

    public BitmapStickerIcon(Drawable drawable, int gravity, String tag) {
        this.drawable = drawable;
        this.gravity = gravity;
        this.tag = tag;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public int getGravity() {
        return gravity;
    }

    public String getTag() {
        return tag;
    }

    void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    boolean contains(float touchX, float touchY, float radius) {
        return Math.hypot(touchX - x, touchY - y) <= radius;
    }

    void draw(Canvas canvas, float radius, Paint backgroundPaint) {
        canvas.drawCircle(x, y, radius, backgroundPaint);
        int inset = (int) (radius * 0.7f);
        drawable.setBounds((int) x - inset, (int) y - inset, (int) x + inset, (int) y + inset);
        drawable.draw(canvas);
    }
}
