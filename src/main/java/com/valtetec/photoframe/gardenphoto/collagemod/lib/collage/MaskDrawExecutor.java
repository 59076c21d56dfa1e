/*
 * Draws one cell's picture cut to an asset mask, both in the cell view and in the saved collage.
 * drawInView and drawInBitmap each build a picture matrix and a target rect in their canvas's
 * pixels, then call drawMasked. The mask bitmap is read on first use and then kept.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;

/**
 * Shows the cell's image through an asset mask image stretched over the cell: the image stays
 * where the mask is opaque (DST_IN). Without a readable mask the image is drawn whole.
 */
public class MaskDrawExecutor implements LayoutDrawInterface {
    /**
     * Semi-transparent black laid over the cell while isAvoid() holds.
     */
    private static final int AVOID_COLOR = Color.parseColor("#99000000");

    private final ImageLayout imageLayout;
    private final String maskPath;
    /**
     * Stays null while the path is null or the read fails, so a failed read is tried again on each
     * draw.
     */
    private Bitmap maskBitmap;

    public MaskDrawExecutor(ImageLayout imageLayout, String maskPath) {
        this.imageLayout = imageLayout;
        this.maskPath = maskPath;
    }

    /**
     * Read on first use, since the cell is built before it is shown.
     */
    private Bitmap getMaskBitmap() {
        if (maskBitmap == null && maskPath != null) {
            maskBitmap = BitmapUtil.getImageFromAssetsFile(imageLayout.getResources(), maskPath);
        }
        return maskBitmap;
    }

    @Override
    public void drawInView(Canvas canvas) {
        int width = imageLayout.getWidth();
        int height = imageLayout.getHeight();
        drawMasked(canvas, imageLayout.getImageMatrix(), new RectF(0, 0, width, height));
        Paint paint = new Paint();
        // These overlays cover the whole cell rect, not only the masked part, and are drawn even
        // when the picture is missing.
        if (imageLayout.isAvoid()) {
            paint.setColor(AVOID_COLOR);
            canvas.drawRect(0, 0, width, height, paint);
        }
        if (imageLayout.isMaskColor()) {
            paint.setColor(imageLayout.getMaskColor());
            canvas.drawRect(0, 0, width, height, paint);
        }
    }

    @Override
    public void drawInBitmap(Canvas onCanvas, int width, int height, int toBitmapWidth, int toBitmapHeight) {
        RectF show = new RectF();
        imageLayout.getShowLocationRect(show);
        // Output pixels per view pixel. A view 1000 wide saved at 2000 gives 2, so a shown rect at
        // left 100 lands at (100 + 0) * 2 = 200.
        float scale = (float) width / toBitmapWidth;
        Matrix place = new Matrix();
        place.setTranslate(show.left, show.top);
        place.postScale(scale, scale);
        // The view matrix puts the picture in the shown rect's pixels; postConcat then carries
        // that onto the output canvas.
        Matrix matrix = new Matrix(imageLayout.getImageViewMatrix());
        matrix.postConcat(place);
        RectF dst = new RectF(0, 0, show.width(), show.height());
        place.mapRect(dst);
        drawMasked(onCanvas, matrix, dst);
    }

    private void drawMasked(Canvas canvas, Matrix matrix, RectF dst) {
        Bitmap bitmap = imageLayout.getmBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The layer bounded to dst keeps DST_IN from erasing what is already drawn beneath;
        // restoreToCount composites the masked result back.
        int id = canvas.saveLayer(dst, null);
        canvas.drawBitmap(bitmap, matrix, paint);
        Bitmap mask = getMaskBitmap();
        if (mask != null && !mask.isRecycled()) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(mask, null, dst, paint);
        }
        canvas.restoreToCount(id);
    }
}
