/*
 * Adds a one-shot notice to the base sticker layer. On the first move event of each gesture, while
 * a sticker is selected, a callback that is a MoveStickerStateCallback is told onMoveSticker.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.util.MoveStickerStateCallback;

/**
 * The collage's sticker layer. Besides the base behaviour it tells a MoveStickerStateCallback
 * once per gesture that the selected sticker is being moved.
 */
public class MyStickerCanvasView extends StickerCanvasView {
    private boolean isMoving;

    public MyStickerCanvasView(Context context) {
        super(context);
    }

    public MyStickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs the base handling first, so a press has already picked or cleared the selected
        // sticker before getCurRemoveSticker is checked.
        boolean result = super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            isMoving = false;
        } else if (action == MotionEvent.ACTION_MOVE && !isMoving && getCurRemoveSticker() != null
                && callback instanceof MoveStickerStateCallback) {
            // Any ACTION_MOVE counts, even one inside the touch slop; the flag keeps later moves
            // silent until the next ACTION_DOWN.
            isMoving = true;
            ((MoveStickerStateCallback) callback).onMoveSticker();
        }
        return result;
    }
}
