package com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.util;

/**
 * A sticker callback that shows guide lines while a sticker is scaled or turned with its button.
 */
public interface ScrapStickerCallBack extends StickerStateCallback {
    void showLine();
}
