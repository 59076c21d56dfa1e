/*
 * Contract for something that draws onto a Canvas after being configured with a ZDepthParam, an
 * index, a frame width, and measured sizes.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.graphics.Canvas;

public interface Shadow {

    void onDraw(Canvas canvas);

    void setParameter(ZDepthParam zDepthParam,int idx,int frameWidth,int measureWidth,int measureHeight);
}
