package com.valtetec.photoframe.gardenphoto.editor.tools;

/**
 * The editor's tools. NONE means no tool panel is open.
 */
public enum ToolType {
    NONE,
    CROP,
    FILTER,
    ADJUST,
    OVERLAY,
    BRUSH,
    TEXT,
    STICKER,
    INSTA,
    SPLASH,
    BLUR,
    MOSAIC,
    BEAUTY,
    COLOR
}
