/*
 * Callback that receives the magic brush model the user taps in the brush list.
 */
package com.valtetec.photoframe.gardenphoto.editor.features.draw;

import com.valtetec.photoframe.gardenphoto.editor.photoeditor.DrawBitmapModel;

public interface BrushMagicListener {
    void onMagicChanged(DrawBitmapModel drawBitmapModel);
}
