/*
 * Keeps four arrays of w × h pixels: base, reveal, the per-pixel mask and the composed output that
 * is copied into display. A touch adds a Stroke in bitmap coordinates; raise lifts mask values
 * along it, and compose remixes only the changed box from base and reveal by mask. Because the
 * mask keeps the highest value per pixel, undo clears it and replays the remaining strokes, while
 * redo just stamps the returned stroke on top. layoutImage fits the bitmap centred in the view,
 * and both drawing and touch mapping use that fit. setImages must be called before the other
 * setters, getResult or touches.
 */
package com.valtetec.photoframe.gardenphoto.editor.features.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows a base bitmap and lets the finger paint a second bitmap of the same size over it: the
 * colour photo over its black-and-white copy, or the sharp photo over its blurred copy. Strokes
 * only raise a per-pixel mask, so the base and the revealed bitmap can change afterwards without
 * losing them. A stroke is a soft round brush, or one stamp of a shape's alpha.
 */
public class SplashView extends View {

    private static class Stroke {
        /**
         * Positions in bitmap pixels, recorded in order so the stroke can be replayed for undo and
         * redo.
         */
        final List<float[]> points = new ArrayList<>();
        /**
         * In bitmap pixels: half the screen brush size divided by the fit scale when the stroke
         * began.
         */
        final float radius;
        /**
         * The shape's pixels are copied when the stroke starts, so a later setShape does not
         * change strokes already made; null means a round brush stroke.
         */
        final int[] shape;
        final int shapeW;
        final int shapeH;

        Stroke(float radius, Bitmap shapeBitmap) {
            this.radius = radius;
            if (shapeBitmap == null) {
                shape = null;
                shapeW = shapeH = 0;
            } else {
                shapeW = shapeBitmap.getWidth();
                shapeH = shapeBitmap.getHeight();
                shape = new int[shapeW * shapeH];
                shapeBitmap.getPixels(shape, 0, shapeW, 0, 0, shapeW, shapeH);
            }
        }
    }

    /**
     * Set from the base bitmap; every array below has w × h entries, indexed y × w + x.
     */
    private int w;
    private int h;
    private int[] base;
    private int[] reveal;
    private int[] out;
    /**
     * 0 shows the base, 255 shows reveal, anything between mixes the two; read with & 0xff because
     * byte is signed.
     */
    private byte[] mask;
    private Bitmap display;
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> redoStrokes = new ArrayList<>();
    /**
     * The stroke that move events extend; null between touches and right after a shape stamp.
     */
    private Stroke current;
    private float brushSize;
    private Bitmap shape;
    /**
     * Screen pixels per bitmap pixel, with the offsets of the fitted image; both are recalculated
     * by layoutImage before each draw and touch.
     */
    private float scale = 1f;
    private float offsetX;
    private float offsetY;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default brush diameter of 40 dp, used until setBrushSize is called.
        brushSize = 40 * getResources().getDisplayMetrics().density;
    }

    /**
     * Starts over with nothing painted.
     */
    public void setImages(Bitmap base, Bitmap reveal) {
        w = base.getWidth();
        h = base.getHeight();
        // reveal must be the same size as base, since both are indexed with the same w.
        this.base = pixels(base);
        this.reveal = pixels(reveal);
        out = new int[w * h];
        mask = new byte[w * h];
        display = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        strokes.clear();
        redoStrokes.clear();
        // A zeroed mask, so the first composition shows only the base.
        compose(0, 0, w, h);
    }

    public void setBase(Bitmap base) {
        // Keeps the mask and strokes, so painted areas now reveal over the new base; the bitmap
        // must have the same size.
        this.base = pixels(base);
        compose(0, 0, w, h);
    }

    public void setReveal(Bitmap reveal) {
        // Keeps the mask and strokes, so everything painted so far now shows the new bitmap; it
        // must have the same size.
        this.reveal = pixels(reveal);
        compose(0, 0, w, h);
    }

    /**
     * The brush's diameter on screen; it is turned into bitmap pixels when a stroke starts.
     */
    public void setBrushSize(float brushSize) {
        this.brushSize = brushSize;
    }

    /**
     * With a shape, a touch stamps that shape's alpha instead of painting; null goes back to the
     * brush.
     */
    public void setShape(Bitmap shape) {
        this.shape = shape;
    }

    /**
     * Does nothing with no strokes; otherwise the last stroke moves to the redo list.
     */
    public void undo() {
        if (!strokes.isEmpty()) {
            redoStrokes.add(strokes.remove(strokes.size() - 1));
            // The mask keeps only the highest value per pixel, so one stroke cannot be subtracted;
            // the mask is rebuilt from the remaining strokes instead.
            rebuildMask();
        }
    }

    public void redo() {
        if (!redoStrokes.isEmpty()) {
            Stroke stroke = redoStrokes.remove(redoStrokes.size() - 1);
            // Raising to a maximum gives the same mask in any order, so stamping this stroke on
            // top of the current mask matches a full rebuild.
            strokes.add(stroke);
            float[] last = null;
            for (float[] point : stroke.points) {
                stamp(stroke, last, point);
                last = point;
            }
        }
    }

    public Bitmap getResult() {
        // A new bitmap filled from out, which already holds the current mix of base, reveal and
        // mask.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return px;
    }

    private void rebuildMask() {
        // Clears the mask and replays every stroke step by step, starting each stroke with no
        // previous point just as touch down does.
        Arrays.fill(mask, (byte) 0);
        for (Stroke stroke : strokes) {
            float[] last = null;
            for (float[] point : stroke.points) {
                raise(stroke, last, point);
                last = point;
            }
        }
        // One full composition after all strokes, instead of one per step.
        compose(0, 0, w, h);
    }

    /**
     * Raises the mask for one stroke step and redraws the pixels it touched.
     */
    private void stamp(Stroke stroke, float[] from, float[] to) {
        int[] box = raise(stroke, from, to);
        if (box != null) {
            compose(box[0], box[1], box[2], box[3]);
        }
    }

    /**
     * Returns the changed box as left, top, right, bottom, or null when it misses the bitmap.
     */
    private int[] raise(Stroke stroke, float[] from, float[] to) {
        // A shape stamp uses twice the radius, so it spans twice the brush diameter; a brush uses
        // the radius as its reach from the segment.
        float r = stroke.shape != null ? stroke.radius * 2 : stroke.radius;
        // With no previous point, as on touch down, the segment shrinks to the single point to.
        float ax = from == null ? to[0] : from[0];
        float ay = from == null ? to[1] : from[1];
        // The box covers the segment plus r on every side, clipped to the bitmap; right and bottom
        // are exclusive, hence the +1 after ceil.
        int left = Math.max(0, (int) Math.floor(Math.min(ax, to[0]) - r));
        int top = Math.max(0, (int) Math.floor(Math.min(ay, to[1]) - r));
        int right = Math.min(w, (int) Math.ceil(Math.max(ax, to[0]) + r) + 1);
        int bottom = Math.min(h, (int) Math.ceil(Math.max(ay, to[1]) + r) + 1);
        // Nothing to do when the whole reach lies outside the bitmap.
        if (left >= right || top >= bottom) {
            return null;
        }
        if (stroke.shape != null) {
            for (int y = top; y < bottom; y++) {
                // Maps the 2r square centred on to onto the shape's pixels. Example: r 50 and a
                // 200-pixel shape give sy = 100 at the centre row and 0 at the top edge.
                int sy = (int) ((y - (to[1] - r)) * stroke.shapeH / (2 * r));
                for (int x = left; x < right; x++) {
                    int sx = (int) ((x - (to[0] - r)) * stroke.shapeW / (2 * r));
                    if (sx >= 0 && sy >= 0 && sx < stroke.shapeW && sy < stroke.shapeH) {
                        // Only the shape's alpha counts, so transparent parts of the shape leave
                        // the mask unchanged.
                        raisePixel(y * w + x, stroke.shape[sy * stroke.shapeW + sx] >>> 24);
                    }
                }
            }
        } else {
            float dx = to[0] - ax;
            float dy = to[1] - ay;
            float len2 = dx * dx + dy * dy;
            for (int y = top; y < bottom; y++) {
                for (int x = left; x < right; x++) {
                    // Distance from the segment, so a fast stroke leaves no gaps.
                    float t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - ax) * dx + (y - ay) * dy) / len2));
                    float d = (float) Math.hypot(x - (ax + t * dx), y - (ay + t * dy));
                    if (d < r) {
                        // Full strength within 0.6 r, then a linear fall to 0 at r. Example: d =
                        // 0.8 r gives 255 × 0.2 / 0.4 ≈ 127.
                        raisePixel(y * w + x, d <= 0.6f * r ? 255 : (int) (255 * (r - d) / (0.4f * r)));
                    }
                }
            }
        }
        return new int[]{left, top, right, bottom};
    }

    private void raisePixel(int i, int alpha) {
        // Keeps the stronger value, so overlapping steps and strokes never lower what was already
        // revealed.
        if (alpha > (mask[i] & 0xff)) {
            mask[i] = (byte) alpha;
        }
    }

    private void compose(int left, int top, int right, int bottom) {
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int i = y * w + x;
                int k = mask[i] & 0xff;
                int p = base[i];
                int q = reveal[i];
                // The fully masked and unmasked cases skip the mix and copy a pixel directly.
                out[i] = k == 0 ? p : k == 255 ? q : mixPixel(p, q, k);
            }
        }
        // Offset top × w + left with stride w copies only the changed box into display.
        display.setPixels(out, top * w + left, w, left, top, right - left, bottom - top);
        invalidate();
    }

    private static int mixPixel(int p, int q, int k) {
        // Linear mix of each channel by k out of 255. Example: k 128 with red 0 in base and 255 in
        // reveal gives 128.
        int a = ((p >>> 24) * (255 - k) + (q >>> 24) * k) / 255;
        int r = (((p >> 16) & 0xff) * (255 - k) + ((q >> 16) & 0xff) * k) / 255;
        int g = (((p >> 8) & 0xff) * (255 - k) + ((q >> 8) & 0xff) * k) / 255;
        int b = ((p & 0xff) * (255 - k) + (q & 0xff) * k) / 255;
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private void layoutImage() {
        // Fits the whole bitmap inside the view. Example: view 1080 by 1920 and bitmap 2000 by
        // 1500 give scale 0.54, height 810 and offsetY (1920 − 810) / 2 = 555.
        scale = Math.min(getWidth() / (float) w, getHeight() / (float) h);
        offsetX = (getWidth() - w * scale) / 2;
        offsetY = (getHeight() - h * scale) / 2;
        dst.set(offsetX, offsetY, offsetX + w * scale, offsetY + h * scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (display == null) {
            // Ignores touches until setImages has run.
            return false;
        }
        layoutImage();
        // Screen position turned into bitmap pixels; it can lie outside the bitmap, and raise
        // clips the box.
        float[] point = {(event.getX() - offsetX) / scale, (event.getY() - offsetY) / scale};
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The brush size is converted with the current scale, so the same screen size
                // covers more bitmap pixels on a smaller fit.
                current = new Stroke(brushSize / 2 / scale, shape);
                current.points.add(point);
                strokes.add(current);
                // A new stroke drops anything that could still be redone.
                redoStrokes.clear();
                stamp(current, null, point);
                if (shape != null) {
                    // A shape stroke stamps once per touch, so moves are ignored until the next
                    // down.
                    current = null;
                }
                // Returning true on down is what makes the view receive the following move events.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    float[] last = current.points.get(current.points.size() - 1);
                    current.points.add(point);
                    // Each step raises the segment from the previous point, so the stroke stays
                    // continuous however far the finger moved.
                    stamp(current, last, point);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (display != null) {
            // Recomputed on each draw so the fit follows the view's current size.
            layoutImage();
            canvas.drawBitmap(display, null, dst, paint);
        }
    }
}
