/*
 * Draws an ImageLayout's bitmap clipped to a circle, both in the live view and into an export
 * canvas. Each path opens an offscreen layer, fills a circle inscribed in the layout's rectangle,
 * draws the bitmap with SRC_IN so only pixels over the circle remain, then restores the layer to
 * composite it. drawInView also paints optional overlays after the restore. drawInBitmap first
 * maps the layout's screen rectangle into output coordinates with CollageConfig.screen2out.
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

import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

public class CircularDrawExecutor implements LayoutDrawInterface {


    private ImageLayout imageLayout;

    public CircularDrawExecutor(ImageLayout imageLayout) {
        this.imageLayout = imageLayout;
    }

    @Override
    public void drawInView(Canvas canvas) {

        // The separate layer makes SRC_IN combine the bitmap with the circle alone rather than
        // with whatever the canvas already holds.
        int id = canvas.saveLayer(0, 0, imageLayout.getWidth(), imageLayout.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        p.setStyle(Paint.Style.FILL);
        // The radius is half the shorter side, so a 300x200 layout gets a circle of radius 100
        // centred at (150,100).
        canvas.drawCircle(imageLayout.getWidth() / 2, imageLayout.getHeight() / 2, (imageLayout.getWidth() > imageLayout.getHeight() ? imageLayout.getHeight() : imageLayout.getWidth()) / 2, p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Bitmap bitmap = imageLayout.getmBitmap();
        if (bitmap != null && !bitmap.isRecycled() && canvas != null) {
            canvas.drawBitmap(bitmap, imageLayout.getImageMatrix(), p);
        }

        // Restoring to the saved count composites the masked layer back; anything drawn after this
        // point is not clipped to the circle.
        p.setXfermode(null);
        canvas.restoreToCount(id);

        // These fills cover the whole canvas, not just the circle, and both can apply one over the
        // other.
        if (imageLayout.isAvoid()) {
            canvas.drawColor(Color.parseColor("#99000000"));
        }
        if (imageLayout.isMaskColor()) {
            canvas.drawColor(imageLayout.getMaskColor());
        }
    }

    @Override
    public void drawInBitmap(Canvas onCanvas, int width, int height, int toBitmapWidth, int toBitmapHeight) {

        RectF rectF = new RectF();
        imageLayout.getShowLocationRect(rectF);
        // screen2out multiplies by width/toBitmapWidth, e.g. left 100 with width 1000 and
        // toBitmapWidth 500 becomes 200.
        float left = CollageConfig.screen2out(rectF.left, width, toBitmapWidth);
        float right = CollageConfig.screen2out(rectF.right, width, toBitmapWidth);
        float bottom = CollageConfig.screen2out(rectF.bottom, height, toBitmapHeight);
        float top = CollageConfig.screen2out(rectF.top, height, toBitmapHeight);

        RectF layoutRect = new RectF(left, top, right, bottom);

        // Throws ClassCastException if the layout holds any other drawable type; a null drawable
        // skips drawing.
        FastBitmapDrawable da = (FastBitmapDrawable) imageLayout.getDrawable();
        if (da != null) {
            Bitmap bitmap = da.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                Matrix srcMatrix = imageLayout.getImageViewMatrix();
                Matrix matrix = new Matrix();
                // Working on a copy keeps the translate and scale below out of the layout's own
                // matrix.
                matrix.set(srcMatrix);

                Paint p = new Paint();
                // The fill colour only marks coverage; SRC_IN keeps the bitmap where the circle
                // was painted.
                p.setColor(Color.BLUE);
                p.setStyle(Paint.Style.FILL);

                int id = onCanvas.saveLayer(0, 0, onCanvas.getWidth(), onCanvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);

                onCanvas.drawCircle(layoutRect.left + layoutRect.width() / 2, layoutRect.top + layoutRect.height() / 2, (layoutRect.width() > layoutRect.height() ? layoutRect.height() : layoutRect.width()) / 2, p);
                p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                // This is the same factor screen2out applies, so the bitmap lands inside the
                // scaled circle; the horizontal ratio is used for both axes.
                float scale = (float) width / toBitmapWidth;
                // Translating by the screen position before scaling moves the image into layout
                // space, and the scale then carries both into output space.
                matrix.postTranslate(rectF.left, rectF.top);
                matrix.postScale(scale, scale);
                onCanvas.drawBitmap(bitmap, matrix, p);


                onCanvas.restoreToCount(id);
            }
        }
    }
}
