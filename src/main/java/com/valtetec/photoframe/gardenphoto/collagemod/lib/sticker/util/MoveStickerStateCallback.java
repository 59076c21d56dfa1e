/*
 * Adds a notification for when a sticker needs moving to the sticker state callback.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.util;

public interface MoveStickerStateCallback extends StickerStateCallback {
    /**
     * 当有需要移动sticker的时候，回调此方法
     */
    public void onMoveSticker();
}
