/*
 * Turns horizontal drags into whole-unit steps of a value clamped to a range, and reports start,
 * each changed value and end to one listener. Touch movement builds up a pixel offset that is
 * traded for steps at one tick spacing each, and drawing places every tick by its distance from
 * the current value, so the ruler seems to move under the fixed mark.
 */
package com.valtetec.photoframe.gardenphoto.editor.filters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valtetec.photoframe.gardenphoto.R;

/**
 * A ruler that slides under a fixed centre mark: dragging it left raises the value, one tick per
 * unit, with a longer tick every five units and the value written above the mark.
 */
public class DegreeSeekBar extends View {

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 8 dp in pixels: both the drawn gap between ticks and the drag distance per unit.
     */
    private final float tickSpacing;
    private int minDegrees = -45;
    private int maxDegrees = 45;
    private int currentDegrees;
    /**
     * Drag distance in pixels not yet turned into a step; positive means leftward.
     */
    private float dragOffset;
    private float lastX;
    private ScrollingListener scrollingListener;

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 8 * density;
        tickPaint.setColor(Color.LTGRAY);
        tickPaint.setStrokeWidth(density);
        tickPaint.setTextSize(12 * density);
        tickPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        markPaint.setStrokeWidth(2 * density);
        markPaint.setTextSize(12 * density);
        markPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDegreeRange(int minDegrees, int maxDegrees) {
        this.minDegrees = minDegrees;
        this.maxDegrees = maxDegrees;
        setCurrentDegrees(currentDegrees);
    }

    public void setCurrentDegrees(int degrees) {
        // Clamps into the range, so setDegreeRange with a narrower range also pulls the current
        // value inside it.
        currentDegrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
        invalidate();
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragOffset = 0;
                if (scrollingListener != null) {
                    scrollingListener.onScrollStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving left makes lastX minus the new x positive, so the value rises.
                dragOffset += lastX - event.getX();
                lastX = event.getX();
                // Truncates toward zero and keeps the rest: at density 2 the spacing is 16 px, so
                // a 40 px leftward drag gives 2 steps and leaves 8 px.
                int steps = (int) (dragOffset / tickSpacing);
                if (steps != 0) {
                    // The offset is spent even when clamping holds the value at a limit, so
                    // dragging back moves it at once.
                    dragOffset -= steps * tickSpacing;
                    int old = currentDegrees;
                    setCurrentDegrees(currentDegrees + steps);
                    // onScroll fires only on a real change, not for steps lost to clamping.
                    if (currentDegrees != old && scrollingListener != null) {
                        scrollingListener.onScroll(currentDegrees);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) {
                    scrollingListener.onScrollEnd();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float bottom = getHeight();
        float textY = tickPaint.getTextSize();
        for (int degrees = minDegrees; degrees <= maxDegrees; degrees++) {
            float x = centerX + (degrees - currentDegrees) * tickSpacing;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // Java's remainder is zero for negatives such as -5 too, so long ticks fall on every
            // multiple of five on both sides.
            float top = degrees % 5 == 0 ? bottom * 0.45f : bottom * 0.65f;
            canvas.drawLine(x, top, x, bottom, tickPaint);
        }
        canvas.drawLine(centerX, bottom * 0.35f, centerX, bottom, markPaint);
        canvas.drawText(String.valueOf(currentDegrees), centerX, textY, markPaint);
    }
}
