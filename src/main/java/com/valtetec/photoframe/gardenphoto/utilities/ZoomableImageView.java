/*
 * Shows an image that pans with one finger and zooms with a pinch, keeping every change in one
 * Matrix applied through ScaleType.MATRIX. Each touch event goes first to the
 * ScaleGestureDetector, whose listener multiplies the zoom around the pinch focus. The event then
 * reaches the pan logic, which translates the image by the movement since the last recorded point.
 */
package com.valtetec.photoframe.gardenphoto.utilities;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ZoomableImageView extends ImageView {

    private Matrix matrix;
    /**
     * Holds the cumulative zoom, kept between 0.1 and 5.0. The matrix scale changes only by the
     * ratio between the new and old values.
     */
    private float scaleFactor = 1.0f;
    private ScaleGestureDetector scaleGestureDetector;
    private PointF lastTouchPoint;

    public ZoomableImageView(Context context) {
        super(context);
        init();
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        matrix = new Matrix();
        lastTouchPoint = new PointF();
        scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        // Without the MATRIX scale type the view ignores setImageMatrix.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        PointF currentPoint = new PointF(event.getX(), event.getY());

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchPoint.set(currentPoint);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a pointer lifts, the pan anchor moves to a finger that stays down, so the
                // next move doesn't jump. If index 0 lifts, index 1 becomes the anchor; if any
                // other index lifts, index 0 does.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastTouchPoint.set(event.getX(remaining), event.getY(remaining));
                break;
            case MotionEvent.ACTION_MOVE:
                // event.getX() reads pointer 0, so during a pinch the image also pans with that
                // finger.
                float dx = currentPoint.x - lastTouchPoint.x;
                float dy = currentPoint.y - lastTouchPoint.y;
                matrix.postTranslate(dx, dy);
                lastTouchPoint.set(currentPoint);
                setImageMatrix(matrix);
                break;
        }
        // Returning true claims the whole gesture, so later move and up events keep arriving.
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float previousScale = scaleFactor;
            scaleFactor *= detector.getScaleFactor();
            // Example: at 4.0, a pinch factor of 1.5 gives 6.0, which is clamped to 5.0. The
            // matrix is then scaled by 5/4 = 1.25 around the focus point.
            scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 5.0f));
            // postScale applies only the change in zoom, so translation from earlier panning is
            // kept when scaling.
            matrix.postScale(scaleFactor / previousScale, scaleFactor / previousScale,
                    detector.getFocusX(), detector.getFocusY());
            setImageMatrix(matrix);
            return true;
        }
    }
}
