package com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.util;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Follows the focus (the mean of all fingers) and reports how far it moved since the last event.
 * When a finger goes down or up the focus jumps, so the delta starts again from the new focus.
 */
public class MoveGestureDetector {

    public static class SimpleOnMoveGestureListener {
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }
    }

    private final SimpleOnMoveGestureListener listener;
    private final PointF lastFocus = new PointF();
    private final PointF focusDelta = new PointF();

    public MoveGestureDetector(Context context, SimpleOnMoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0, sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) {
                continue;
            }
            sumX += event.getX(i);
            sumY += event.getY(i);
            count++;
        }
        if (count == 0) {
            return false;
        }
        float focusX = sumX / count;
        float focusY = sumY / count;
        if (action == MotionEvent.ACTION_MOVE) {
            focusDelta.set(focusX - lastFocus.x, focusY - lastFocus.y);
            lastFocus.set(focusX, focusY);
            listener.onMove(this);
        } else {
            focusDelta.set(0, 0);
            lastFocus.set(focusX, focusY);
        }
        return true;
    }

    public PointF getFocusDelta() {
        return focusDelta;
    }
}
