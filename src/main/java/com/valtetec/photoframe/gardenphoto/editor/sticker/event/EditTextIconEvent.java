/*
 * Icon action that ignores press and drag and, when the finger lifts, sends the current sticker to
 * the view's listener as a double tap, so editing opens through the same callback.
 */
package com.valtetec.photoframe.gardenphoto.editor.sticker.event;

import android.view.MotionEvent;

import com.valtetec.photoframe.gardenphoto.editor.sticker.Sticker;
import com.valtetec.photoframe.gardenphoto.editor.sticker.StickerIconEvent;
import com.valtetec.photoframe.gardenphoto.editor.sticker.StickerView;
import com.valtetec.photoframe.gardenphoto.editor.sticker.TextSticker;

/**
 * Opens the selected text sticker for editing, the same way a double tap does.
 */
public class EditTextIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        Sticker sticker = stickerView.getCurrentSticker();
        // Only a text sticker is passed on; with any other sticker, with none selected (instanceof
        // is false for null), or with no listener set, the release does nothing.
        if (sticker instanceof TextSticker && stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerDoubleTapped(sticker);
        }
    }
}
