/*
 * Adds a local path and a selection flag to an image resource, and overrides bitmap loading based
 * on where the image lives. Cache images are decoded from the icon file path with subsampling.
 * Asset and resource images go through BitmapUtil, and online images defer to the parent class.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBImageRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;

public class StickerRes extends WBImageRes {
	/**
	 * Only stored and returned here; no loading method in this class reads it.
	 */
	private String nativePath;
	private boolean isSelected;

	public String getNativePath() {
		return nativePath;
	}

	public void setNativePath(String nativePath) {
		this.nativePath = nativePath;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * Returns null for any location other than CACHE, and decodes the icon file name rather than
	 * nativePath.
	 */
	public Bitmap getNativeBitmap() {
		if (getImageType() != WBRes.LocationType.CACHE)
			return null;

		Options opts = new Options();
		opts.inJustDecodeBounds = true;
		opts.inSampleSize = 3;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		// The bounds-only flag ends false, so decodeFile returns a full bitmap subsampled by three
		// rather than only its dimensions.
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(getIconFileName(), opts);
	}

	@Override
	public Bitmap getIconBitmap() {
		if (getImageType() == WBRes.LocationType.ONLINE)
			return super.getIconBitmap();

		// Every remaining non-cache type, including RES, is read from assets by image file name.
		if (getImageType() != WBRes.LocationType.CACHE) {
			return BitmapUtil.getImageFromAssetsFile(getResources(),
					getImageFileName(), 2);
		} else {

			Options opts = new Options();
			opts.inJustDecodeBounds = true;
			opts.inSampleSize = 3;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(getIconFileName(), opts);
		}
	}

	@Override
	public Bitmap getLocalImageBitmap() {
		if (imageType == null)
			return null;

		else if (imageType == WBRes.LocationType.RES) {
			return BitmapUtil.getImageFromResourceFile(getResources(),
					iconID);
		} else if (imageType == WBRes.LocationType.ASSERT) {
			return BitmapUtil.getImageFromAssetsFile(getResources(),
					imageFileName);
		}

		else if (iconType != WBRes.LocationType.CACHE)
			return super.getLocalImageBitmap();

		else {
			Options opts = new Options();
			opts.inJustDecodeBounds = true;
			opts.inSampleSize = 3;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(getIconFileName(), opts);
		}
	}
}
