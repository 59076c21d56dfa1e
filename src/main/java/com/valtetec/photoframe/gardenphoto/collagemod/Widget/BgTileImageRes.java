/*
 * Tile background that repeats the asset image over a 4:5 portrait bitmap. The width is 800 px, or
 * 600 px on small screens, and the height is width × 5 / 4, giving 800×1000 or 600×750. It is
 * filled with a repeating BitmapShader, and the source is then recycled.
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
 * 瓷砖背景资源
 */
public class BgTileImageRes extends BgImageRes {
	@Override
	public Bitmap getLocalImageBitmap() {
		boolean isMinScreen = SysConfig.isMinScreen();
		int imageSize = isMinScreen?600:800;
		Bitmap bitmap = BitmapUtil.getImageFromAssetsFile(getResources(), imageFileName);
		Bitmap b = Bitmap.createBitmap(imageSize, imageSize*5/4,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Paint paint = new Paint();
		// If loading fails, the plain paint fills the bitmap with its default opaque black.
		if(bitmap != null && !bitmap.isRecycled()){
			BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			paint.setShader(bitmapShader);
		}
		paint.setAntiAlias(true);
		c.drawPaint(paint);
		paint.setShader(null);
		// Recycling is safe at this point because the tiles are already drawn into b, which is
		// what gets returned.
		if(bitmap != null && !bitmap.isRecycled()){
			bitmap.recycle();
		}
		return b;
	}
}
