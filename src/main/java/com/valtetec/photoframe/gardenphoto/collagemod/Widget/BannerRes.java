/*
 * Banner or sticker image resource with a StickerTypeEnum tag, and loaders tuned by source. Icons
 * are picked by getImageType: online icons use the base loader, cached icons decode from a file at
 * reduced size, and others load from assets, downsampled on devices with a memory class of 64 MB
 * or less. Full images come from assets when they are of type ASSERT.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBImageRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;

public class BannerRes extends WBImageRes {
	 private StickerTypeEnum typeEnum;

	public StickerTypeEnum getTypeEnum() {
		return typeEnum;
	}

	public void setTypeEnum(StickerTypeEnum typeEnum) {
		this.typeEnum = typeEnum;
	}

	@Override
	 public Bitmap getIconBitmap() {
		 Bitmap bitmap = null;
		final ActivityManager
				activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		final int limit = activityManager.getMemoryClass();
		boolean isLowDevice = limit<=64;
		 
	    	if(getImageType() == WBRes.LocationType.ONLINE){
	    		 return super.getIconBitmap();
	    	 }else if(getImageType() == WBRes.LocationType.CACHE){
				 BitmapFactory.Options options = new BitmapFactory.Options();
				 // Because inJustDecodeBounds is reset to false below, decodeFile returns real
				 // pixels. inSampleSize 3 makes each dimension about a third, so a 300×300 icon
				 // decodes to about 100×100.
				 options.inJustDecodeBounds = true;
				 options.inSampleSize = 3;
				 options.inPurgeable = true;
				 options.inInputShareable = true;
				 options.inJustDecodeBounds = false;

	    		 return BitmapFactory.decodeFile(this.getIconFileName(), options);
	    	 }else {
	    		 bitmap = BitmapUtil.getImageFromAssetsFile(getResources(),
	    				 getIconFileName(), isLowDevice ? 2 : 1);
	    	 }
		 return bitmap;
	 }

	@Override
	public Bitmap getLocalImageBitmap() {
		Bitmap bitmap = null;
		if (imageType == WBRes.LocationType.ASSERT)
			bitmap = BitmapUtil.getImageFromAssetsFile(getResources(),
					imageFileName);
		else
			bitmap = super.getLocalImageBitmap();
		return bitmap;
	}

}
