/*
 * Builds on SplashView with the photo as the base and a mosaic copy as the revealed layer.
 * setMosaic must be called first: it stores both bitmaps, drops any cached block copy and calls
 * setImages, which clears all strokes. setBlurMode only swaps the revealed layer through setReveal
 * and leaves the painted mask alone. The block copy is computed once per photo and kept in blocks.
 */
package com.valtetec.photoframe.gardenphoto.editor.features.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.valtetec.photoframe.gardenphoto.editor.features.splash.SplashView;

import java.util.Arrays;

/**
 * Paints a mosaic over the photo: square blocks of averaged colour, or the blurred copy. The
 * chosen kind applies to everything painted so far as well.
 */
public class MosaicView extends SplashView {
    private Bitmap original;
    private Bitmap blur;
    private Bitmap blocks;

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMosaic(Bitmap original, Bitmap blur) {
        this.original = original;
        this.blur = blur;
        // Cleared before getBlocks runs so blocks from an earlier photo are never reused.
        blocks = null;
        setImages(original, getBlocks());
    }

    public void setBlurMode(boolean blurMode) {
        setReveal(blurMode ? blur : getBlocks());
    }

    /**
     * About forty blocks along the longer side, each filled with its mean colour.
     */
    private Bitmap getBlocks() {
        if (blocks != null) {
            return blocks;
        }
        int w = original.getWidth();
        int h = original.getHeight();
        // Example: a 4000 by 3000 photo gives 100-pixel blocks, 40 across and 30 down; a 100 by 80
        // photo would give 2, raised to the floor of 4.
        int size = Math.max(4, Math.max(w, h) / 40);
        int[] px = new int[w * h];
        original.getPixels(px, 0, w, 0, 0, w, h);
        for (int top = 0; top < h; top += size) {
            for (int left = 0; left < w; left += size) {
                // Blocks at the right and bottom edges are clipped to the image, so they can be
                // narrower than size.
                int bottom = Math.min(h, top + size);
                int right = Math.min(w, left + size);
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int p = px[y * w + x];
                        // The unsigned shift keeps alpha in 0 to 255 whatever the sign of the
                        // packed pixel.
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                    }
                }
                // n is the clipped block's own area, so edge blocks average only their real
                // pixels.
                int n = (bottom - top) * (right - left);
                int mean = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                for (int y = top; y < bottom; y++) {
                    Arrays.fill(px, y * w + left, y * w + right, mean);
                }
            }
        }
        blocks = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blocks.setPixels(px, 0, w, 0, 0, w, h);
        return blocks;
    }
}
