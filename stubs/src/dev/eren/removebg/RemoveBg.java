// Stand-in for dev.eren.removebg.RemoveBg (the removebg library, served only outside the registries
// here). Its on-device segmentation model is not rebuilt: this cuts out a plain background instead.
package dev.eren.removebg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public class RemoveBg {
    /** Largest per-channel difference from the border colour that still counts as background. */
    private static final int TOLERANCE = 40;

    public RemoveBg(Context context) {
    }

    /**
     * Returns an ARGB_8888 copy in which the background is transparent. The background is taken
     * to be the colour most common along the edges; every pixel near that colour and reachable
     * from the edges through such pixels is cleared, so the subject and anything it encloses stay.
     */
    public Bitmap clearBackground(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int[] px = new int[w * h];
        out.getPixels(px, 0, w, 0, 0, w, h);

        int[] edge = new int[2 * w + 2 * h];
        for (int x = 0; x < w; x++) {
            edge[2 * x] = x;
            edge[2 * x + 1] = (h - 1) * w + x;
        }
        for (int y = 0; y < h; y++) {
            edge[2 * w + 2 * y] = y * w;
            edge[2 * w + 2 * y + 1] = y * w + w - 1;
        }
        int bg = borderColour(px, edge);

        // Breadth-first flood fill from the edge pixels that match the background.
        boolean[] seen = new boolean[w * h];
        int[] queue = new int[w * h];
        int tail = 0;
        for (int i : edge) {
            if (!seen[i] && near(px[i], bg)) {
                seen[i] = true;
                queue[tail++] = i;
            }
        }
        for (int head = 0; head < tail; head++) {
            int i = queue[head];
            px[i] = Color.TRANSPARENT;
            int x = i % w;
            int y = i / w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int n : next) {
                if (n >= 0 && !seen[n] && near(px[n], bg)) {
                    seen[n] = true;
                    queue[tail++] = n;
                }
            }
        }
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** The mean of the most common coarse colour (4 bits a channel) among the edge pixels. */
    private static int borderColour(int[] px, int[] edge) {
        Map<Integer, long[]> buckets = new HashMap<>();
        long[] best = null;
        for (int i : edge) {
            int c = px[i];
            int key = (Color.red(c) >> 4) << 8 | (Color.green(c) >> 4) << 4 | (Color.blue(c) >> 4);
            long[] sum = buckets.get(key);
            if (sum == null) {
                sum = new long[4];
                buckets.put(key, sum);
            }
            sum[0] += Color.red(c);
            sum[1] += Color.green(c);
            sum[2] += Color.blue(c);
            sum[3]++;
            if (best == null || sum[3] > best[3]) {
                best = sum;
            }
        }
        return Color.rgb((int) (best[0] / best[3]), (int) (best[1] / best[3]), (int) (best[2] / best[3]));
    }

    private static boolean near(int c, int bg) {
        return Math.abs(Color.red(c) - Color.red(bg)) <= TOLERANCE
                && Math.abs(Color.green(c) - Color.green(bg)) <= TOLERANCE
                && Math.abs(Color.blue(c) - Color.blue(bg)) <= TOLERANCE;
    }
}
