package com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.util.Renderable;

/**
 * One sticker on the canvas with its transform. The "last" transforms hold what earlier gestures
 * committed; the "new" ones hold the gesture in progress. Scale and rotation turn about the
 * sticker's centre, then the pans move it.
 */
public class StickerRenderable extends Renderable {
    private final Sticker sticker;
    private final Matrix lastPan;
    private final Matrix lastScale;
    private final Matrix lastRotate;
    private Matrix newPan = new Matrix();
    private Matrix newScale = new Matrix();
    private Matrix newRotate = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public StickerRenderable(Sticker sticker, Matrix rotate, Matrix pan, Matrix scale) {
        this.sticker = sticker;
        this.width = sticker.getWidth();
        this.height = sticker.getHeight();
        lastRotate = new Matrix(rotate);
        lastPan = new Matrix(pan);
        lastScale = new Matrix(scale);
    }

    public Sticker getSticker() {
        return sticker;
    }

    public Matrix makeTransform() {
        Matrix m = new Matrix();
        m.setTranslate(-width / 2f, -height / 2f);
        m.postConcat(lastScale);
        m.postConcat(newScale);
        m.postConcat(lastRotate);
        m.postConcat(newRotate);
        m.postTranslate(width / 2f, height / 2f);
        m.postConcat(lastPan);
        m.postConcat(newPan);
        return m;
    }

    public Matrix newPanTransform() {
        return newPan;
    }

    public Matrix newScaleTransform() {
        return newScale;
    }

    public Matrix newRotateTransform() {
        return newRotate;
    }

    public void setNewPanTransform(Matrix matrix) {
        newPan = matrix;
    }

    public void setNewScaleTransform(Matrix matrix) {
        newScale = matrix;
    }

    public void setNewRotateTransform(Matrix matrix) {
        newRotate = matrix;
    }

    /**
     * The setLast* methods add a finished gesture onto what is already committed.
     */
    public void setLastPanTransform(Matrix matrix) {
        lastPan.postConcat(matrix);
    }

    public void setLastScaleTransform(Matrix matrix) {
        lastScale.postConcat(matrix);
    }

    public void setLastRotateTransform(Matrix matrix) {
        lastRotate.postConcat(matrix);
    }

    /**
     * Takes a new bitmap size and moves the sticker so that its centre stays where it was.
     */
    public void setSize(float w, float h) {
        lastPan.postTranslate((width - w) / 2f, (height - h) / 2f);
        width = w;
        height = h;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!makeTransform().invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[0] <= width && pt[1] >= 0 && pt[1] <= height;
    }

    public void draw(Canvas canvas) {
        Bitmap bitmap = sticker.getBitmap();
        if (!isVisible || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, makeTransform(), paint);
    }
}
