package com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.manager;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;

/**
 * A fixed catalogue of resources, reached by position or by name.
 */
public interface WBManager {

    int getCount();

    WBRes getRes(int index);

    WBRes getRes(String name);

    boolean isRes(String name);
}
