/*
 * Base background resource that loads images and icons from assets at a sample size chosen by the
 * memory flags in MyApplication, with other locations handled by WBImageRes. It also carries a
 * BgResType, which defaults to IMAGE, and a display name.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.graphics.Bitmap;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBImageRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;
import com.valtetec.photoframe.gardenphoto.utilities.MyApplication;

public class BgImageRes extends WBImageRes{
	
	private String showName;

	@Override
	public Bitmap getLocalImageBitmap() {
		
		if(imageType == null){
			return null;
		}else if (imageType == WBRes.LocationType.ASSERT){

			boolean isLowDevice = MyApplication.isLowMemoryDevice;

			if (isLowDevice){
				return   BitmapUtil.getImageFromAssetsFile(getResources(),
						imageFileName, 2);
			}
			return BitmapUtil.getImageFromAssetsFile(getResources(),
						imageFileName);
		}
		else
			return super.getLocalImageBitmap();
	}
	
	@Override
	public Bitmap getIconBitmap() {
		Bitmap bitmap = null;
		if (getIconType() == WBRes.LocationType.ASSERT){
			if (MyApplication.isLowMemoryDevice){
				bitmap = BitmapUtil.getImageFromAssetsFile(getResources(),
						getIconFileName(), 4);
			}else if (MyApplication.isMiddleMemoryDevice){
				bitmap = BitmapUtil.getImageFromAssetsFile(getResources(),
						getIconFileName(), 2);
			}else{
				bitmap = BitmapUtil.getImageFromAssetsFile(getResources(),
						getIconFileName());
			}
	
		}
		else
			bitmap = super.getIconBitmap();
		return bitmap;
	}


	/**
	 * Set by whoever creates the resource, and not used by the loaders here.
	 */
	private BgResType bgType = BgResType.IMAGE;



	public BgResType getBgType() {
		return bgType;
	}

	public void setBgType(BgResType bgBGType) {
		this.bgType = bgBGType;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}
}
