/*
 * Holds one shared configuration that maps a 1000-unit layout space onto the on-screen collage
 * area and onto output bitmaps. InitMaxShowSize must run before CreateSingleton, or the
 * constructor throws. getSingleton throws until a CreateSingleton call with a non-null context has
 * succeeded. The constructor fits a rectangle of the requested aspect ratio into the display area,
 * leaving 50dp for soft keys when present. It then derives screenScale from that rectangle's
 * height.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage;

import android.content.Context;
import android.graphics.RectF;
import android.util.Log;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.ScreenInfoUtil;

public class CollageConfig {

	/**真实屏幕宽度要除以的值*/
	public static float LayoutSize = 1000f;
	/**
	 * Static and rewritten by each construction; true when the maximum show width is 480 or less.
	 */
	private static boolean isMinScreen;

	public static CollageConfig CreateSingleton(Context context, float layout_screen_scale) {
		// With a null context nothing is built and the previous instance, possibly null, is
		// returned.
		if(context != null)
			collageConfig = new CollageConfig(context, layout_screen_scale);
		return collageConfig;
	}

	public static CollageConfig getSingleton() {
		if(collageConfig == null) {
			throw new NullPointerException("没有调用 CreateSingleton()");
		}
		return collageConfig;
	}

	private Context context;
	private static CollageConfig collageConfig;
	private float layoutMinSize = 50f;
	private float otherMinDistance = 72;

	private float screenWidth ;
	private float screenHeight ;

	private float screenScale = 1;

	/**
	 * -1 marks the size as not yet set; the constructor checks for it.
	 */
	private static float MaxShowWidth = -1;
	private static float MaxShowHeight = -1;

	public static void InitMaxShowSize(int width, int height) {
		MaxShowWidth = width;
		MaxShowHeight = height;
	}

	private CollageConfig(Context context, float layout_screen_scale) {

		this.context = context;
		if(MaxShowHeight == -1 || MaxShowWidth == -1) {
			throw new IllegalStateException("没有初始化显示的范围。在onCreate() 里面调用 InitMaxShowSize()");
		}

		isMinScreen = MaxShowWidth <= 480;

		int softHidh = 0;
		if(ScreenInfoUtil.HasSoftKeys(context)) {
			softHidh = ScreenInfoUtil.dip2px(context, 50);
		}
		Log.i("MyData", "soft " + softHidh);
		float show_h = MaxShowHeight - softHidh;
		float show_w = MaxShowWidth;
		// A ratio of 1 gives a square of the shorter side. For a 1080x1700 area, ratio 0.5 is
		// below 1080/1700, giving 850x1700; ratio 0.75 is not, giving 1080x1440.
		if(layout_screen_scale == 1) {
			screenWidth = show_h > show_w ? show_w : show_h;
			screenHeight = screenWidth;
		}
		else if(layout_screen_scale < (show_w / show_h)) {
			screenHeight = show_h;
			screenWidth = show_h * layout_screen_scale;
		}
		else {
			screenWidth = show_w;
			screenHeight = show_w / layout_screen_scale;
		}

		// Scaling uses height only, so with height 1440, layout2screen(500) returns 720.
		screenScale = screenHeight / LayoutSize;
		layoutMinSize = layout2screen(50);
		// Converts the starting value of 72 layout units into screen units.
		otherMinDistance = layout2screen(otherMinDistance);

	}


	public float layout2screen(float value) {
		return screenScale * value;
	}

	public float layout2screen(float value, float screenWidthOrHeight) {
		return value * (screenWidthOrHeight / LayoutSize);
	}

	/**
	 * Output space to screen space, e.g. value 50 with screen 1000 and bitmap 2000 gives 25.
	 */
	public static float screen2out(float value, float screenWidthOrHeight, float outBitmapsize) {
		return value * (screenWidthOrHeight / outBitmapsize);
	}

	public float scalingValue(float v, float s) {
		return v * s;
	}

	/**
	 * Scales in place: x edges by screenWidth, y edges by screenHeight, so left 0.5 with width 800
	 * becomes 400.
	 */
	public void scalingRectF(RectF o, float screenWidth, float screenHeight) {

		o.left = scalingValue(o.left, screenWidth);
		o.right = scalingValue(o.right, screenWidth);

		o.top = scalingValue(o.top, screenHeight);
		o.bottom = scalingValue(o.bottom, screenHeight);
	}

	public static boolean isMinScreen() {
		return isMinScreen;
	}

	public float getOtherMinDistance() {
		return otherMinDistance;
	}

	public float getLayoutMinSize() {
		return layoutMinSize;
	}

	public float getScreenWidth() {
		return screenWidth;
	}

	public float getScreenHeight() {
		return screenHeight;
	}
}
