/*
 * Background resource that is a solid colour instead of a file. It generates small bitmaps, 20×20
 * for the image and 10×10 for the icon, filled with the color field, so a new bitmap is created on
 * every call.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 颜色背景资源
 */
public class BgColorImageRes extends BgImageRes {

	 public int getColor() {
		return color;
	}
	
	public void setColor(int color) {
		this.color = color;
	}



	protected int color;
	
	@Override
	public Bitmap getLocalImageBitmap() {
		Bitmap b = Bitmap.createBitmap(20, 20,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(color);
		return b;
	}
	
	@Override
	public Bitmap getIconBitmap() {
		Bitmap b = Bitmap.createBitmap(10, 10,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(color);
		return b;
	}

}
