/*
 * Resizes the canvas to 3:4 from a given height: the width is height × 3 / 4 truncated to int, so
 * 800 gives 600. Each canvas axis is scaled by target size over current size plus twice the
 * padding. The border then gets the same size.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class ChangeScale34 implements ChangeScale {

    @Override
    public void operate(View canvasParent, int height, CollageView canvas, View canvasBorder) {
        //切换成 3:4
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) canvasParent.getLayoutParams();
        params1.width = (int) (height * 3f / 4f);
        params1.height = height;
        canvas.scalingToY((params1.height) / (canvas.getHeight() + canvas.getPaddingLayout() * 2f));
        canvas.scalingToX((params1.width) / (canvas.getWidth() + canvas.getPaddingLayout() * 2f));
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) canvasBorder.getLayoutParams();
        params2.width = params1.width;
        params2.height = params1.height;
        canvasBorder.requestLayout();
    }
}
