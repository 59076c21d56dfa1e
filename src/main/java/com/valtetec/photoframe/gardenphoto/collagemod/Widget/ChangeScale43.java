/*
 * Resizes the canvas to 4:3 from a given width: the height is width × 3 / 4 truncated to int, so
 * 800 gives 600 and 801 also gives 600. Each canvas axis is scaled by target size over current
 * size plus twice the padding, then the border copies the size.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class ChangeScale43 implements ChangeScale {

    @Override
    public void operate(View canvasParent, int width, CollageView canvas, View canvasBorder) {
        //切换成4:3
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) canvasParent.getLayoutParams();
        params1.height = (int) (width * 3f / 4f);
        params1.width = width;
        canvas.scalingToY((params1.height) / (canvas.getHeight() + canvas.getPaddingLayout() * 2f));
        canvas.scalingToX((params1.width) / (canvas.getWidth() + canvas.getPaddingLayout() * 2f));
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) canvasBorder.getLayoutParams();
        params2.height = params1.height;
        params2.width = params1.width;
        canvasBorder.requestLayout();
    }
}
