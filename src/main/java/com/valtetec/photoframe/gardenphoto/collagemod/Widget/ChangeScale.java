/*
 * Strategy for resizing the collage canvas, its parent and its border to one aspect ratio.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.view.View;

public interface ChangeScale {
    void operate(View canvasParent, int width, CollageView canvas, View canvasBorder);
}
