/*
 * Icon action that ignores press and drag and, when the finger lifts, asks the sticker view to
 * centre its current sticker horizontally; the view does all the work.
 */
package com.valtetec.photoframe.gardenphoto.editor.sticker.event;

import android.view.MotionEvent;

import com.valtetec.photoframe.gardenphoto.editor.sticker.StickerIconEvent;
import com.valtetec.photoframe.gardenphoto.editor.sticker.StickerView;

/**
 * Centres the selected sticker between the view's left and right edges.
 */
public class AlignHorizontallyEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.alignCurrentStickerHorizontally();
    }
}
