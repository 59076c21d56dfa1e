/*
 * Base type with public visibility, position, size, velocity and matrix fields;
 * ImageTransformPanel skips drawing while isVisible is false.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.util;

import android.graphics.Matrix;

public abstract class Renderable {
	
	public boolean isVisible = true;
	public float x, y, z, width, height;
	public float velocityX, velocityY, velocityZ;
    public Matrix transform;
}
