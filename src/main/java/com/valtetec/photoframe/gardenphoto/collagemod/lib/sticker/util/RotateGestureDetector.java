package com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.util;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows the angle of the line through the first two fingers. The delta is the previous angle
 * minus the current one, in degrees, so turning the fingers clockwise on screen gives a negative
 * delta.
 */
public class RotateGestureDetector {

    public static class SimpleOnRotateGestureListener {
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }
    }

    private final SimpleOnRotateGestureListener listener;
    private boolean inProgress;
    private float lastAngle;
    private float delta;

    public RotateGestureDetector(Context context, SimpleOnRotateGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL || event.getPointerCount() < 2) {
            // The pair of fingers changes, so the next move starts from a fresh angle.
            inProgress = false;
            delta = 0;
            return true;
        }
        float angle = angle(event);
        if (!inProgress || action == MotionEvent.ACTION_POINTER_DOWN) {
            inProgress = true;
            lastAngle = angle;
            delta = 0;
            return true;
        }
        delta = lastAngle - angle;
        // Crossing the ±180° seam must count as a small turn, not almost a full one.
        if (delta > 180) {
            delta -= 360;
        } else if (delta < -180) {
            delta += 360;
        }
        lastAngle = angle;
        listener.onRotate(this);
        return true;
    }

    public float getRotationDegreesDelta() {
        return delta;
    }

    private float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
