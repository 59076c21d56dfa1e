package com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.util;

import android.graphics.PointF;

/**
 * A point used as a vector in screen coordinates (y grows downwards).
 */
public class Vector2D extends PointF {

    public Vector2D(float x, float y) {
        super(x, y);
    }

    public void sub(Vector2D other) {
        x -= other.x;
        y -= other.y;
    }

    /**
     * Angle in radians that turns other onto this vector; positive is clockwise on screen.
     */
    public double angle(Vector2D other) {
        return Math.atan2(y, x) - Math.atan2(other.y, other.x);
    }
}
