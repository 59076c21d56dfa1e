package com.valtetec.photoframe.gardenphoto.editor.features.adjust;

/**
 * Told which adjustment the user picked, so the slider can show its current value.
 */
public interface AdjustListener {
    void onAdjustSelected(AdjustAdapter.AdjustModel adjustModel);
}
