/*
 * Draws a horizontal slider and turns touches into a level from 0 to MAX. The track ends are inset
 * by the thumb radius so the thumb stays inside the view at both extremes. Drawing and touch use
 * the same left/right mapping, so the thumb sits where the finger is. The listener fires only from
 * touch, and only when the rounded value changes. Setting the level from code redraws the slider
 * but does not notify.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider for the shadow strength, 0 (no shadow) to 100.
 */
public class ShadowSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    public static final int MAX = 100;
    private static final int TRACK_COLOR = 0xFFBDBDBD;
    private static final int PROGRESS_COLOR = 0xFF4285F4;
    private static final int THUMB_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private float thumbRadius;
    private OnProgressChangedListener listener;

    public ShadowSeekBar(Context context) {
        super(context);
        init();
    }

    public ShadowSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        // The thumb radius is 9 dp. For example, at density 2 it is 18 px, and it drives the
        // measured height, the track inset and the touch mapping.
        thumbRadius = 9 * density;
        paint.setStrokeWidth(3 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is the thumb diameter plus vertical padding plus 1 px. At density 2
        // with no padding that is 37 px, and resolveSize still honours an exact or at-most spec.
        int height = resolveSize((int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom() + 1), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        float cy = getHeight() / 2f;
        // Worked example: width 236, no padding, radius 18 gives left 18 and right 218. Progress
        // 50 then puts x at 18 + 200 * 50 / 100 = 118.
        float x = left + (right - left) * progress / MAX;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(TRACK_COLOR);
        // The grey part runs from the thumb to the right end, and the blue part from the left end
        // to the thumb.
        canvas.drawLine(x, cy, right, cy, paint);
        paint.setColor(PROGRESS_COLOR);
        canvas.drawLine(left, cy, x, cy, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(THUMB_COLOR);
        // A white filled disc is drawn, then outlined in blue by switching back to stroke.
        canvas.drawCircle(x, cy, thumbRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(PROGRESS_COLOR);
        canvas.drawCircle(x, cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false while disabled leaves the gesture to other views.
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Keeps a scrolling parent from taking the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            float left = getPaddingLeft() + thumbRadius;
            float right = getWidth() - getPaddingRight() - thumbRadius;
            // This is the inverse of the drawing mapping: with left 18 and right 218, a touch at x
            // = 68 gives round(50 / 200 * 100) = 25. When the view is too narrow for a track, the
            // value is 0.
            int value = right > left ? Math.round((event.getX() - left) / (right - left) * MAX) : 0;
            value = Math.max(0, Math.min(MAX, value));
            // Repeated move events at the same rounded value notify nothing.
            if (value != progress) {
                setProgress(value);
                if (listener != null) {
                    listener.onProgressChanged(progress);
                }
            }
        }
        // The view consumes every event while enabled, including UP, so it keeps receiving MOVE
        // events for the rest of the gesture.
        return true;
    }
}
