package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage;

import android.graphics.Canvas;

/**
 * Draws a cell's image in a shape of its own instead of the plain rectangle.
 */
public interface LayoutDrawInterface {
    /**
     * Draws the cell on its own view canvas.
     */
    void drawInView(Canvas canvas);

    /**
     * Draws the cell into an output canvas of width by height, for a collage view of
     * toBitmapWidth by toBitmapHeight pixels.
     */
    void drawInBitmap(Canvas onCanvas, int width, int height, int toBitmapWidth, int toBitmapHeight);
}
