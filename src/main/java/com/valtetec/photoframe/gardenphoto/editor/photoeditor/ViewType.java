package com.valtetec.photoframe.gardenphoto.editor.photoeditor;

/**
 * The kinds of layer the photo editor reports to its OnPhotoEditorListener.
 */
public enum ViewType {
    BRUSH_DRAWING
}
