package com.valtetec.photoframe.gardenphoto.editor.filters;

/**
 * Told the config of the filter or overlay the user tapped; "" means none.
 */
public interface FilterListener {
    void onFilterSelected(String config);
}
