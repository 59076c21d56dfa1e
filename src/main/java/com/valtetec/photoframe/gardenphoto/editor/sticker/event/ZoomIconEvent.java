/*
 * Icon action that forwards every drag to the sticker view's zoom-and-rotate handling, then tells
 * the listener once, on release, that the gesture is over.
 */
package com.valtetec.photoframe.gardenphoto.editor.sticker.event;

import android.view.MotionEvent;

import com.valtetec.photoframe.gardenphoto.editor.sticker.Sticker;
import com.valtetec.photoframe.gardenphoto.editor.sticker.StickerIconEvent;
import com.valtetec.photoframe.gardenphoto.editor.sticker.StickerView;

/**
 * Scales and turns the selected sticker as the icon is dragged around it.
 */
public class ZoomIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        // The raw event is passed on, so the view reads the finger position itself on each move.
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        Sticker sticker = stickerView.getCurrentSticker();
        // The callback is skipped when no sticker is selected or no listener is set.
        if (sticker != null && stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerZoomFinished(sticker);
        }
    }
}
