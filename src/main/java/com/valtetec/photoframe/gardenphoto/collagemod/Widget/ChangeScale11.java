/*
 * Makes the canvas parent and border a square whose side is the given width. It then rescales the
 * canvas so that its current size, plus padding on both sides, fills that square.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class ChangeScale11 implements ChangeScale {

    @Override
    public void operate(View canvasParent, int width, CollageView canvas, View canvasBorder) {
        //切换成1:1
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) canvasParent.getLayoutParams();
        params1.width = width;
        params1.height = width;
        // Example: width 900, canvas height 400 and padding 10 give 900 / (400 + 20) ≈ 2.14 on the
        // Y axis.
        canvas.scalingToY((params1.height) / (canvas.getHeight() + canvas.getPaddingLayout() * 2f));
        canvas.scalingToX((params1.width) / (canvas.getWidth() + canvas.getPaddingLayout() * 2f));
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) canvasBorder.getLayoutParams();
        params2.width = width;
        params2.height = width;
        canvasBorder.requestLayout();

    }
}
