/*
 * Sticker built from a resource id that also carries a selection flag, false until setIsSelect
 * changes it.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.core.Sticker;

public class ImageSticker extends Sticker {

	private boolean isSelect;

	public ImageSticker(int resId) {
		super(resId);
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
}
