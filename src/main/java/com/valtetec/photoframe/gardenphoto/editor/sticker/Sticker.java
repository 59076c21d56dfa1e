package com.valtetec.photoframe.gardenphoto.editor.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * Something placed over the photo. Its content is drawn in its own box (0,0)-(width,height), and
 * the matrix places that box on the view: moved, scaled and turned.
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    private boolean flippedHorizontally;
    private boolean show = true;

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * 0 (clear) to 255 (opaque).
     */
    public abstract int getAlpha();

    public abstract void setAlpha(int alpha);

    protected abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flippedHorizontally) {
            canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public void setFlippedHorizontally(boolean flippedHorizontally) {
        this.flippedHorizontally = flippedHorizontally;
    }

    /**
     * Fills dst with the corners on the view, in the order left-top, right-top, left-bottom,
     * right-bottom (x then y for each).
     */
    public void getMappedBoundPoints(float[] dst) {
        matrix.mapPoints(dst, new float[]{0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()});
    }

    public void getMappedCenterPoint(PointF dst) {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        dst.set(point[0], point[1]);
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
