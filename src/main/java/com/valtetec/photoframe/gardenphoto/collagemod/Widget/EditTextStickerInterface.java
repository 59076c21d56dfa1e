/*
 * Callback contract whose single method is given the TextDrawer of the text sticker to be edited.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.text.TextDrawer;

/**
 * 编辑文本贴纸
 */
public interface EditTextStickerInterface {
    void editTextSticker(TextDrawer textDrawer);
}
