package com.valtetec.photoframe.gardenphoto.editor.sticker;

import android.view.MotionEvent;

/**
 * What a corner icon does with the selected sticker while it is pressed, dragged and let go.
 */
public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
