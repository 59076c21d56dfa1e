/*
 * Callbacks that report when a collage image load starts and when it stops.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

public interface CollageImageLoadingListener {
    void startCollageImageLoad();
    void stopCollageImageLoad();
}
