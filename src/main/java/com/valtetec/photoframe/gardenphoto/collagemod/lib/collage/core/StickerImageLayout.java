/*
 * An ImageView placed inside a RelativeLayout by margins taken from its rect. The rect given to
 * setLocationRect is also kept as floats, for getLocationRect. loadImage decodes the asset image
 * once and keeps it, and dispose recycles it. Call setImagePathFile before loadImage, since with a
 * null path nothing is loaded.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;

/**
 * A fixed decoration of a template, an asset image stretched over its rect above the cells.
 */
public class StickerImageLayout extends ImageView {
    private final RectF locationRect = new RectF();
    private String name;
    private String imagePathFile;
    private Bitmap bitmap;

    public StickerImageLayout(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * An asset path.
     */
    public void setImagePathFile(String imagePathFile) {
        this.imagePathFile = imagePathFile;
    }

    public void setLocationRect(RectF r) {
        locationRect.set(r);
        int left = Math.round(r.left);
        int top = Math.round(r.top);
        // Each edge is rounded first and the sizes are the differences, so the size matches the
        // rounded edges; left 10.4 and right 20.6 give margin 10 and width 21 - 10 = 11. A rect
        // whose right is before its left gets size 0, not a negative size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                Math.max(0, Math.round(r.right) - left), Math.max(0, Math.round(r.bottom) - top));
        params.leftMargin = left;
        params.topMargin = top;
        setLayoutParams(params);
    }

    public void getLocationRect(RectF r) {
        r.set(locationRect);
    }

    public void loadImage() {
        // While a bitmap is held, a second call does nothing, so dispose must run before the image
        // can be loaded again.
        if (bitmap == null && imagePathFile != null) {
            bitmap = BitmapUtil.getImageFromAssetsFile(getResources(), imagePathFile);
            setImageBitmap(bitmap);
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The view lets go of the bitmap before it is recycled.
     */
    public void dispose() {
        setImageBitmap(null);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
