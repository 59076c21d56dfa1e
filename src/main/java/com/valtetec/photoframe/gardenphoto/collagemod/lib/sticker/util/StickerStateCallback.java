package com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.util;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.core.Sticker;

/**
 * What a sticker canvas tells its owner about touches on its stickers.
 */
public interface StickerStateCallback {
    /**
     * A finger went down on a sticker.
     */
    void onImageDown(Sticker sticker);

    /**
     * A sticker was tapped.
     */
    void stickerSelected(Sticker sticker);

    /**
     * A touch went down where there is no sticker.
     */
    void noStickerSelected();

    /**
     * The delete button of the selected sticker was pressed.
     */
    void editButtonClicked();

    /**
     * The selected sticker was tapped twice in a row.
     */
    void onDoubleClicked();
}
