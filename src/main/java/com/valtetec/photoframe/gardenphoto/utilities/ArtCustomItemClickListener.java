package com.valtetec.photoframe.gardenphoto.utilities;

import android.view.View;

/**
 * Reports a tap on a saved image in My Album.
 */
public interface ArtCustomItemClickListener {
    void onItemClick(View v, int position);
}
