package com.valtetec.photoframe.gardenphoto.editor.features.draw;

public interface BrushColorListener {
    /**
     * colorCode is a "#RRGGBB" string, ready for Color.parseColor.
     */
    void onColorChanged(String colorCode);
}
