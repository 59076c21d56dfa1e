/*
 * Icon action that ignores press and drag and, when the finger lifts, asks the sticker view to
 * flip its current sticker; all the mirroring happens in the view.
 */
package com.valtetec.photoframe.gardenphoto.editor.sticker.event;

import android.view.MotionEvent;

import com.valtetec.photoframe.gardenphoto.editor.sticker.StickerIconEvent;
import com.valtetec.photoframe.gardenphoto.editor.sticker.StickerView;

/**
 * Mirrors the selected sticker left to right.
 */
public class FlipHorizontallyEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
