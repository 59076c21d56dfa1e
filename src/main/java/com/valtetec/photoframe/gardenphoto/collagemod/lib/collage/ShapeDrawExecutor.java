package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;

/**
 * Draws a cell's image clipped to a path: the path is filled on an offscreen layer and the image
 * is drawn over it with SRC_IN, which keeps the image only where the path is.
 */
abstract class ShapeDrawExecutor implements LayoutDrawInterface {
    private static final int AVOID_COLOR = Color.parseColor("#99000000");

    protected final ImageLayout imageLayout;

    ShapeDrawExecutor(ImageLayout imageLayout) {
        this.imageLayout = imageLayout;
    }

    /**
     * The shape in the cell's own pixels, for a shown rect of width by height.
     */
    abstract Path getShapePath(float width, float height);

    @Override
    public void drawInView(Canvas canvas) {
        int width = imageLayout.getWidth();
        int height = imageLayout.getHeight();
        Path shape = getShapePath(width, height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        int id = canvas.saveLayer(0, 0, width, height, null);
        paint.setColor(Color.WHITE);
        canvas.drawPath(shape, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Bitmap bitmap = imageLayout.getmBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, imageLayout.getImageMatrix(), paint);
        }
        // The overlays are laid over the shape only.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        if (imageLayout.isAvoid()) {
            paint.setColor(AVOID_COLOR);
            canvas.drawRect(0, 0, width, height, paint);
        }
        if (imageLayout.isMaskColor()) {
            paint.setColor(imageLayout.getMaskColor());
            canvas.drawRect(0, 0, width, height, paint);
        }
        canvas.restoreToCount(id);
    }

    /**
     * Both the shape and the image are placed at the cell's shown rect and scaled by the output
     * width over the view width, as the collage view does for plain cells.
     */
    @Override
    public void drawInBitmap(Canvas onCanvas, int width, int height, int toBitmapWidth, int toBitmapHeight) {
        Bitmap bitmap = imageLayout.getmBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        RectF show = new RectF();
        imageLayout.getShowLocationRect(show);
        float scale = (float) width / toBitmapWidth;
        Matrix place = new Matrix();
        place.setTranslate(show.left, show.top);
        place.postScale(scale, scale);

        Path shape = new Path();
        getShapePath(show.width(), show.height()).transform(place, shape);
        Matrix matrix = new Matrix(imageLayout.getImageViewMatrix());
        matrix.postConcat(place);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        int id = onCanvas.saveLayer(0, 0, onCanvas.getWidth(), onCanvas.getHeight(), null);
        paint.setColor(Color.WHITE);
        onCanvas.drawPath(shape, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        onCanvas.drawBitmap(bitmap, matrix, paint);
        onCanvas.restoreToCount(id);
    }
}
