/*
 * Magnified background that tiles the asset image over a square of 800 px, or 600 px when
 * SysConfig.isMinScreen is true. The image is loaded at full size, ignoring the memory flags in
 * BgImageRes.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.valtetec.photoframe.gardenphoto.collagemod.SysConfig;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;

/**
 * 放大模式
 */
public class BgMagImageRes extends BgImageRes {

	@Override
	public Bitmap getLocalImageBitmap() {

		boolean isMinScreen = SysConfig.isMinScreen();
		int imageSize = isMinScreen?600:800;
		Bitmap bitmap = BitmapUtil.getImageFromAssetsFile(getResources(), imageFileName);
		Bitmap b = Bitmap.createBitmap(imageSize, imageSize,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Paint paint = new Paint();
		// If the asset fails to load, no shader is set, so drawPaint fills the square with Paint's
		// default opaque black.
		if(bitmap != null && !bitmap.isRecycled()){
			BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			paint.setShader(bitmapShader);
		}
		paint.setAntiAlias(true);
		c.drawPaint(paint);
		paint.setShader(null);
		// The tile is recycled only after drawPaint has copied its pixels into b, so the returned
		// bitmap does not depend on it.
		if(bitmap != null && !bitmap.isRecycled()){
			bitmap.recycle();
		}
		return b;
	}
}
