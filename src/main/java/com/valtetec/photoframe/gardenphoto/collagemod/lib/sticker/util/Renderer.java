/*
 * Receives changes to the surface size and draws a frame onto a Canvas on each drawFrame call.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.util;

import android.graphics.Canvas;

public interface Renderer {

    public void sizeChanged(int w, int h);
    
    public void drawFrame(Canvas canvas);

}
