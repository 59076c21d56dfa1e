package com.valtetec.photoframe.gardenphoto.collagemod.lib.filter.cpu.normal;

import android.graphics.Bitmap;

/**
 * Box blur with running sums, so its cost does not grow with the radius. Two rounds of a
 * horizontal and a vertical pass soften the box into a bell-shaped blur.
 */
public class FastBlurFilter {

    /**
     * With canReuseInBitmap and a mutable source the pixels are blurred in place and the source
     * is returned; otherwise a mutable ARGB_8888 copy is blurred. The result can be drawn on.
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        if (sentBitmap == null || sentBitmap.isRecycled()) {
            return null;
        }
        Bitmap bitmap;
        if (canReuseInBitmap && sentBitmap.isMutable()) {
            bitmap = sentBitmap;
        } else {
            bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (radius < 1 || bitmap == null) {
            return bitmap;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int round = 0; round < 2; round++) {
            for (int y = 0; y < h; y++) {
                blurLine(pix, tmp, y * w, 1, w, radius);
            }
            for (int x = 0; x < w; x++) {
                blurLine(tmp, pix, x, w, h, radius);
            }
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each of count pixels, step apart from offset, over the 2*radius+1 around it. Pixels
     * past either end repeat the edge pixel. The editor's blur runs it too.
     */
    public static void blurLine(int[] in, int[] out, int offset, int step, int count, int radius) {
        int div = radius * 2 + 1;
        int sa = 0, sr = 0, sg = 0, sb = 0;
        for (int i = -radius; i <= radius; i++) {
            int p = in[offset + Math.max(0, Math.min(i, count - 1)) * step];
            sa += p >>> 24;
            sr += (p >> 16) & 0xff;
            sg += (p >> 8) & 0xff;
            sb += p & 0xff;
        }
        for (int i = 0; i < count; i++) {
            out[offset + i * step] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
            int add = in[offset + Math.min(i + radius + 1, count - 1) * step];
            int rem = in[offset + Math.max(i - radius, 0) * step];
            sa += (add >>> 24) - (rem >>> 24);
            sr += ((add >> 16) & 0xff) - ((rem >> 16) & 0xff);
            sg += ((add >> 8) & 0xff) - ((rem >> 8) & 0xff);
            sb += (add & 0xff) - (rem & 0xff);
        }
    }
}
