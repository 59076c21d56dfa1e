package com.valtetec.photoframe.gardenphoto.editor.photoeditor;

/**
 * Told when brush strokes are added, undone, begun and ended. The counts are the strokes left.
 */
public interface OnPhotoEditorListener {
    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);

    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);
}
