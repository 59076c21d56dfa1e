package com.valtetec.photoframe.gardenphoto.collagemod.instafilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.os.AsyncTask;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.filter.gpu.GPUFilterType;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.filter.listener.OnPostFilteredListener;

/**
 * Applies the tone filters. Each tone is one colour matrix, worked out on the CPU pixel by pixel,
 * so the result is the same on every device and under the desktop host.
 */
public class GPUFilter {

    /**
     * Filters on a background thread and hands the new bitmap to the listener on the main thread.
     * The source is neither changed nor recycled; the caller decides its fate.
     */
    public static void asyncFilterForType(final Context context, final Bitmap src, final GPUFilterType type,
                                          final OnPostFilteredListener listener) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return filterForType(src, type);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (listener != null) {
                    listener.postFiltered(bitmap);
                }
            }
        }.execute();
    }

    /**
     * Returns a new ARGB_8888 bitmap. NOFILTER gives a plain copy, so the result can always be
     * recycled apart from the source.
     */
    public static Bitmap filterForType(Bitmap src, GPUFilterType type) {
        int width = src.getWidth();
        int height = src.getHeight();
        float[] m = matrixForType(type).getArray();
        Bitmap dst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            src.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int c = row[x];
                int a = c >>> 24;
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
                int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
                int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
                int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
                row[x] = (na << 24) | (nr << 16) | (ng << 8) | nb;
            }
            dst.setPixels(row, 0, width, 0, y, width, 1);
        }
        return dst;
    }

    /**
     * The tone of each type, built from a few plain steps: saturation, contrast around mid grey,
     * a sepia blend, and a per-channel gain and lift (red, green, blue).
     */
    private static ColorMatrix matrixForType(GPUFilterType type) {
        ColorMatrix m = new ColorMatrix();
        switch (type) {
            case TONE_YOUNG:    // fresh and bright, a little cool
                saturation(m, 1.2f);
                contrast(m, 1.05f);
                channels(m, 1f, 1f, 1f, 10, 10, 16);
                break;
            case TONE_WARM:     // more red and yellow, less blue
                channels(m, 1.08f, 1.0f, 0.85f, 12, 4, -8);
                break;
            case TONE_NATURAL:  // slightly richer colour with a touch of green
                saturation(m, 1.1f);
                contrast(m, 1.04f);
                channels(m, 1f, 1.03f, 1f, 0, 4, 0);
                break;
            case TONE_ROMANCE:  // soft, rosy
                contrast(m, 0.92f);
                channels(m, 1.06f, 0.96f, 1.02f, 18, 0, 10);
                break;
            case TONE_PURE:     // airy and clean: paler colour, lifted light
                saturation(m, 0.8f);
                channels(m, 1f, 1f, 1f, 18, 18, 20);
                break;
            case TONE_TIME:     // faded sepia of an old print
                sepia(m, 0.6f);
                contrast(m, 0.88f);
                channels(m, 1f, 1f, 1f, 10, 6, 0);
                break;
            case TONE_MORNING:  // golden early light
                channels(m, 1.05f, 1.03f, 0.95f, 20, 15, 4);
                break;
            case TONE_ONCE:     // washed-out memory
                saturation(m, 0.5f);
                contrast(m, 0.8f);
                channels(m, 1f, 1f, 1f, 14, 10, 4);
                break;
            case TONE_CUPCAKE:  // pastel pink and cream
                saturation(m, 0.85f);
                channels(m, 1.04f, 0.98f, 1.02f, 20, 8, 14);
                break;
            case TONE_FROYO:    // cool mint
                channels(m, 0.92f, 1.04f, 1.06f, -6, 10, 16);
                break;
            case TONE_ECLAIR:   // chocolate brown
                sepia(m, 0.35f);
                channels(m, 1.04f, 0.92f, 0.8f, -4, -10, -16);
                break;
            case TONE_APPLE:    // crisp and vivid, leaning green
                saturation(m, 1.35f);
                contrast(m, 1.1f);
                channels(m, 1.02f, 1.06f, 0.96f, 0, 6, 0);
                break;
            case TONE_CHERRY:   // red
                channels(m, 1.2f, 0.92f, 0.95f, 16, -4, 0);
                break;
            case TONE_COCONUT:  // creamy white
                saturation(m, 0.7f);
                channels(m, 1f, 1f, 1f, 26, 24, 20);
                break;
            case TONE_PINK:
                channels(m, 1.05f, 0.95f, 1.05f, 30, -4, 22);
                break;
            case TONE_YELLOW:
                channels(m, 1.05f, 1.05f, 0.85f, 22, 20, -18);
                break;
            case TONE_HULK:     // green
                channels(m, 0.85f, 1.25f, 0.85f, -6, 22, -6);
                break;
            case TONE_BLUE:
                channels(m, 0.9f, 0.95f, 1.2f, -8, 0, 30);
                break;
            default:
                break;
        }
        return m;
    }

    private static void saturation(ColorMatrix m, float value) {
        ColorMatrix step = new ColorMatrix();
        step.setSaturation(value);
        m.postConcat(step);
    }

    private static void contrast(ColorMatrix m, float value) {
        float lift = 128f * (1f - value);
        channels(m, value, value, value, lift, lift, lift);
    }

    /**
     * Mixes the picture with its sepia version by amount (0 none, 1 full sepia).
     */
    private static void sepia(ColorMatrix m, float amount) {
        float k = 1f - amount;
        m.postConcat(new ColorMatrix(new float[]{
                k + 0.393f * amount, 0.769f * amount, 0.189f * amount, 0, 0,
                0.349f * amount, k + 0.686f * amount, 0.168f * amount, 0, 0,
                0.272f * amount, 0.534f * amount, k + 0.131f * amount, 0, 0,
                0, 0, 0, 1, 0}));
    }

    private static void channels(ColorMatrix m, float r, float g, float b, float dr, float dg, float db) {
        m.postConcat(new ColorMatrix(new float[]{
                r, 0, 0, 0, dr,
                0, g, 0, 0, dg,
                0, 0, b, 0, db,
                0, 0, 0, 1, 0}));
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : (v > 255 ? 255 : (int) (v + 0.5f));
    }
}
