/*
 * Holds two ordered tables of filter configs and turns a bitmap into one preview per config
 * through CGENativeLibrary, so preview i belongs to config i. The other helpers read pixels into
 * an int array, rework them in Java and write a new ARGB_8888 bitmap.
 */
package com.valtetec.photoframe.gardenphoto.editor.filters;

import android.graphics.Bitmap;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.filter.cpu.normal.FastBlurFilter;

import org.wysaid.nativePort.CGENativeLibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter and overlay catalogues, written in the config language of CGENativeLibrary, plus the
 * plain bitmap operations the other tools start from. Overlay textures are asset paths, loaded
 * through the activity's LoadImageCallback.
 */
public class FilterUtils {

    /**
     * Pairs the config string passed to the native filter with the label shown under its
     * thumbnail.
     */
    public static class FilterBean {
        public final String config;
        public final String name;

        FilterBean(String config, String name) {
            this.config = config;
            this.name = name;
        }
    }

    /**
     * Fifteen effects in display order; an index here is also the index of its thumbnail and list
     * row.
     */
    public static final FilterBean[] EFFECT_CONFIGS = {
            new FilterBean("", "Original"),
            new FilterBean("@adjust saturation 0", "B&W"),
            new FilterBean("@adjust saturation 0 @adjust contrast 1.4", "Noir"),
            new FilterBean("@matrix 0.393 0.769 0.189 0 0 0.349 0.686 0.168 0 0 0.272 0.534 0.131 0 0 0 0 0 1 0", "Sepia"),
            new FilterBean("@matrix 1.1 0 0 0 12 0 1.02 0 0 4 0 0 0.85 0 0 0 0 0 1 0", "Warm"),
            new FilterBean("@matrix 0.88 0 0 0 0 0 1 0 0 4 0 0 1.1 0 14 0 0 0 1 0", "Cool"),
            new FilterBean("@adjust saturation 1.6 @adjust contrast 1.15", "Vivid"),
            new FilterBean("@adjust contrast 0.75 @adjust brightness 0.08 @adjust saturation 0.7", "Fade"),
            new FilterBean("@adjust exposure 0.5", "Bright"),
            new FilterBean("@adjust contrast 1.5 @adjust saturation 0.8 @vignette 0.6", "Drama"),
            new FilterBean("@matrix 0.393 0.769 0.189 0 0 0.349 0.686 0.168 0 0 0.272 0.534 0.131 0 0 0 0 0 1 0 @adjust contrast 0.85 @vignette 0.5", "Vintage"),
            new FilterBean("@matrix 1 0 0 0 30 0 0.9 0 0 0 0 0 0.95 0 20 0 0 0 1 0", "Rose"),
            new FilterBean("@adjust hue 90", "Dream"),
            new FilterBean("@adjust sharpen 1.5", "Sharp"),
            new FilterBean("@matrix -1 0 0 0 255 0 -1 0 0 255 0 0 -1 0 255 0 0 0 1 0", "Invert")
    };

    /**
     * Seven overlays with the same indexing as the effects; each blend step names its texture by
     * asset path.
     */
    public static final FilterBean[] OVERLAY_CONFIG = {
            new FilterBean("", "None"),
            new FilterBean("@blend screen overlay/01.jpg 1", "Light"),
            new FilterBean("@blend screen overlay/02.jpg 1", "Flare"),
            new FilterBean("@blend multiply overlay/03.jpg 1", "Shade"),
            new FilterBean("@blend overlay overlay/04.jpg 1", "Glow"),
            new FilterBean("@blend overlay overlay/05.jpg 1", "Dust"),
            new FilterBean("@blend mix overlay/06.jpg 0.5", "Haze")
    };

    public static List<Bitmap> getLstBitmapWithFilter(Bitmap bitmap) {
        return withConfigs(bitmap, EFFECT_CONFIGS);
    }

    public static List<Bitmap> getLstBitmapWithOverlay(Bitmap bitmap) {
        return withConfigs(bitmap, OVERLAY_CONFIG);
    }

    private static List<Bitmap> withConfigs(Bitmap bitmap, FilterBean[] configs) {
        List<Bitmap> list = new ArrayList<>();
        for (FilterBean bean : configs) {
            // Runs the native filter once per config, so this costs one whole-image pass per
            // entry.
            list.add(CGENativeLibrary.filterImage_MultipleEffects(bitmap, bean.config, 1f));
        }
        return list;
    }

    /**
     * The radius is meant for a 400-pixel image and grows with the image, so a blur looks the same
     * whatever the photo's size. Three box passes come close to a gaussian.
     */
    public static Bitmap getBlurImageFromBitmap(Bitmap bitmap, float radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Scales the radius by the longer side over 400 and never lets it reach zero: radius 10 on
        // a 1200×800 photo gives 30, while radius 1 on a 100-pixel image rounds 0.25 to 0 and is
        // raised to 1.
        int r = Math.max(1, Math.round(radius * Math.max(w, h) / 400f));
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Each pass blurs rows from px into tmp, then columns from tmp back into px, so after
        // three passes the result is in px.
        for (int pass = 0; pass < 3; pass++) {
            for (int y = 0; y < h; y++) {
                // A row starts at y*w and steps by 1 across w pixels; a column below starts at x
                // and steps by w across h pixels.
                FastBlurFilter.blurLine(px, tmp, y * w, 1, w, r);
            }
            for (int x = 0; x < w; x++) {
                FastBlurFilter.blurLine(tmp, px, x, w, h, r);
            }
        }
        return toBitmap(px, w, h);
    }

    public static Bitmap getBlackAndWhiteImageFromBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            // Weighted luma in integers, with weights summing to 1000 so the result stays in 0 to
            // 255: pure red gives 255*299/1000 = 76.
            int y = (((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000;
            // Alpha is kept and the grey is copied into all three colour channels.
            px[i] = (p & 0xff000000) | (y << 16) | (y << 8) | y;
        }
        return toBitmap(px, w, h);
    }

    public static Bitmap cloneBitmap(Bitmap bitmap) {
        // A mutable ARGB_8888 copy, so callers can draw on it.
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    private static Bitmap toBitmap(int[] px, int w, int h) {
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The array is packed with row stride w, as getPixels filled it.
        result.setPixels(px, 0, w, 0, 0, w, h);
        return result;
    }
}
