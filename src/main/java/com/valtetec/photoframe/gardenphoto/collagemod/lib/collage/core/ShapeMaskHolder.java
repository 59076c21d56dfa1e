package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

/**
 * One shape of a shape cell, from a template SVG path in layout units.
 */
public class ShapeMaskHolder {
    private final Path path = new Path();
    private int shapeGravity;

    /**
     * Keeps the path scaled to screen pixels. A null path, from an unreadable asset, is an empty
     * shape.
     */
    public void iniPathRecord(Path path, float scale) {
        this.path.reset();
        if (path != null) {
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            path.transform(matrix, this.path);
        }
    }

    /**
     * A Gravity value; a shape placed at the top or bottom is centred across, one at the left or
     * right is centred up and down. 0 leaves the shape where its coordinates put it.
     */
    public void setShapeGravity(int shapeGravity) {
        this.shapeGravity = shapeGravity;
    }

    /**
     * The shape in a box of the given size at 0,0. A shape with a gravity is scaled down to fit
     * when it is larger than the box.
     */
    Path getPath(float width, float height) {
        Path out = new Path();
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        if (shapeGravity == 0 || bounds.isEmpty()) {
            out.set(path);
            return out;
        }
        float scale = Math.min(1f, Math.min(width / bounds.width(), height / bounds.height()));
        int gravity = shapeGravity;
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.CENTER_HORIZONTAL;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.CENTER_VERTICAL;
        }
        Rect place = new Rect();
        Gravity.apply(gravity, Math.round(bounds.width() * scale), Math.round(bounds.height() * scale),
                new Rect(0, 0, Math.round(width), Math.round(height)), place);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-bounds.left, -bounds.top);
        matrix.postScale(scale, scale);
        matrix.postTranslate(place.left, place.top);
        path.transform(matrix, out);
        return out;
    }
}
