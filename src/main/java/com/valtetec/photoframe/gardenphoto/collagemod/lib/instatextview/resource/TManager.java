package com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.resource;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;

/**
 * A list of text resources, reached by position or by name.
 */
public interface TManager {
    int getCount();

    WBRes getRes(int position);

    WBRes getRes(String name);

    boolean isRes(String name);
}
