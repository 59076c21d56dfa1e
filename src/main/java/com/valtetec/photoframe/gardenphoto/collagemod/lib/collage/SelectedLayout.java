package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.LinePathImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ShapePathImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.create.LayoutPuzzle;

/**
 * The frame drawn round the selected cell. It sits on the cell's shown rect in a RelativeLayout
 * and follows the cell while a divider moves it. It takes no touches, so the cell under it still
 * gets them.
 */
public class SelectedLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LayoutPuzzle layoutPuzzle;
    private ImageLayout selectedImageLayout;

    public SelectedLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FF4081"));
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 3);
    }

    public void setLayoutPuzzle(LayoutPuzzle layoutPuzzle) {
        this.layoutPuzzle = layoutPuzzle;
    }

    public void setSelectedImageLayout(ImageLayout imageLayout) {
        this.selectedImageLayout = imageLayout;
        invalidate();
    }

    /**
     * Null once the selected cell no longer belongs to the puzzle shown.
     */
    public ImageLayout getSelectedImageLayout() {
        if (selectedImageLayout != null && layoutPuzzle != null
                && !layoutPuzzle.getImageLayouts().contains(selectedImageLayout)) {
            return null;
        }
        return selectedImageLayout;
    }

    /**
     * In the parent's pixels.
     */
    public void setLocationRect(RectF r) {
        int left = Math.round(r.left);
        int top = Math.round(r.top);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                Math.max(0, Math.round(r.right) - left), Math.max(0, Math.round(r.bottom) - top));
        params.leftMargin = left;
        params.topMargin = top;
        setLayoutParams(params);
        invalidate();
    }

    /**
     * A path cell is framed along its outline, any other along its rect.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ImageLayout layout = getSelectedImageLayout();
        if (layout instanceof LinePathImageLayout) {
            canvas.drawPath(((LinePathImageLayout) layout).getPath(), paint);
        } else if (layout instanceof ShapePathImageLayout) {
            canvas.drawPath(((ShapePathImageLayout) layout).getDrawPath(), paint);
        } else {
            float half = paint.getStrokeWidth() / 2f;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
        }
    }
}
