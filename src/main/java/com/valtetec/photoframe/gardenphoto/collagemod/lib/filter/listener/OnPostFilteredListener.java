package com.valtetec.photoframe.gardenphoto.collagemod.lib.filter.listener;

import android.graphics.Bitmap;

/**
 * Receives a filter's result on the main thread. The bitmap is new; the source is left as it was.
 */
public interface OnPostFilteredListener {

    void postFiltered(Bitmap bitmap);
}
