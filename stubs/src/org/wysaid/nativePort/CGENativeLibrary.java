// Stand-in for org.wysaid.nativePort.CGENativeLibrary of the GPU filter library (gpuimage-plus, not
// served here). The filters are computed on the CPU, pixel by pixel, for the small config language
// this project's FilterUtils and AdjustAdapter write.
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * A config is a list of steps, each starting with '@', applied in order:
 * <ul>
 * <li>"@adjust brightness v" (-1..1), "contrast v" (1 = none), "saturation v" (1 = none, 0 = grey),
 * "exposure v" (stops), "hue deg", "sharpen v" (0 = none)</li>
 * <li>"@matrix m0 .. m19": a 4x5 colour matrix as ColorMatrix takes it, offsets in 0..255</li>
 * <li>"@vignette v": darkens the corners by up to v</li>
 * <li>"@blend mode texture mix": blends the asset texture, stretched over the image, with mode
 * mix, multiply, screen or overlay; the texture is loaded through the LoadImageCallback</li>
 * </ul>
 * The intensity then mixes the original (0) with the full result (1).
 */
public class CGENativeLibrary {

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    private static LoadImageCallback loadImageCallback;
    private static Object loadImageArg;

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        loadImageArg = arg;
    }

    /**
     * Always returns a new bitmap, so the caller may recycle either one.
     */
    public static Bitmap filterImage_MultipleEffects(Bitmap bmp, String config, float intensity) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] src = new int[w * h];
        bmp.getPixels(src, 0, w, 0, 0, w, h);
        int[] out = src.clone();
        if (config != null && intensity > 0f) {
            for (String step : config.split("@")) {
                String[] a = step.trim().split("\\s+");
                switch (a[0]) {
                    case "adjust":
                        adjust(out, w, h, a[1], Float.parseFloat(a[2]));
                        break;
                    case "matrix":
                        float[] m = new float[20];
                        for (int i = 0; i < 20; i++) {
                            m[i] = Float.parseFloat(a[i + 1]);
                        }
                        applyMatrix(out, new ColorMatrix(m));
                        break;
                    case "vignette":
                        vignette(out, w, h, Float.parseFloat(a[1]));
                        break;
                    case "blend":
                        blend(out, w, h, a[1], a[2], Float.parseFloat(a[3]));
                        break;
                }
            }
            mix(src, out, Math.min(1f, intensity));
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    private static void adjust(int[] px, int w, int h, String what, float v) {
        ColorMatrix cm = new ColorMatrix();
        switch (what) {
            case "brightness":
                float d = v * 255f;
                cm.set(new float[]{1, 0, 0, 0, d, 0, 1, 0, 0, d, 0, 0, 1, 0, d, 0, 0, 0, 1, 0});
                break;
            case "contrast":
                float t = 128f * (1f - v);
                cm.set(new float[]{v, 0, 0, 0, t, 0, v, 0, 0, t, 0, 0, v, 0, t, 0, 0, 0, 1, 0});
                break;
            case "saturation":
                cm.setSaturation(v);
                break;
            case "exposure":
                float s = (float) Math.pow(2, v);
                cm.setScale(s, s, s, 1f);
                break;
            case "hue":
                cm.set(hueMatrix(v));
                break;
            case "sharpen":
                sharpen(px, w, h, v);
                return;
            default:
                return;
        }
        applyMatrix(px, cm);
    }

    /**
     * Rotates the hue around the grey axis while keeping luminance (the usual hueRotate matrix).
     */
    private static float[] hueMatrix(float degrees) {
        double r = Math.toRadians(degrees);
        float c = (float) Math.cos(r);
        float s = (float) Math.sin(r);
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        return new float[]{
                lr + c * (1 - lr) - s * lr, lg - c * lg - s * lg, lb - c * lb + s * (1 - lb), 0, 0,
                lr - c * lr + s * 0.143f, lg + c * (1 - lg) + s * 0.140f, lb - c * lb - s * 0.283f, 0, 0,
                lr - c * lr - s * (1 - lr), lg - c * lg + s * lg, lb + c * (1 - lb) + s * lb, 0, 0,
                0, 0, 0, 1, 0};
    }

    private static void applyMatrix(int[] px, ColorMatrix cm) {
        float[] m = cm.getArray();
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            int a = p >>> 24, r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
            px[i] = (na << 24) | (nr << 16) | (ng << 8) | nb;
        }
    }

    /**
     * Unsharp mask: each channel moves away from its 3x3 neighbourhood mean by v times the
     * difference.
     */
    private static void sharpen(int[] px, int w, int h, float v) {
        if (v == 0f) {
            return;
        }
        int[] src = px.clone();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sr = 0, sg = 0, sb = 0, n = 0;
                for (int yy = Math.max(0, y - 1); yy <= Math.min(h - 1, y + 1); yy++) {
                    for (int xx = Math.max(0, x - 1); xx <= Math.min(w - 1, x + 1); xx++) {
                        int q = src[yy * w + xx];
                        sr += (q >> 16) & 0xff;
                        sg += (q >> 8) & 0xff;
                        sb += q & 0xff;
                        n++;
                    }
                }
                int p = src[y * w + x];
                int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                px[y * w + x] = (p & 0xff000000)
                        | (clamp(r + v * (r - sr / (float) n)) << 16)
                        | (clamp(g + v * (g - sg / (float) n)) << 8)
                        | clamp(b + v * (b - sb / (float) n));
            }
        }
    }

    private static void vignette(int[] px, int w, int h, float v) {
        float cx = w / 2f, cy = h / 2f;
        float max = cx * cx + cy * cy;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float d = ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max;
                float f = 1f - v * d;
                int p = px[y * w + x];
                px[y * w + x] = (p & 0xff000000)
                        | (clamp(((p >> 16) & 0xff) * f) << 16)
                        | (clamp(((p >> 8) & 0xff) * f) << 8)
                        | clamp((p & 0xff) * f);
            }
        }
    }

    /**
     * Without a callback or with a texture that does not load, the step leaves the image alone.
     */
    private static void blend(int[] px, int w, int h, String mode, String name, float mix) {
        LoadImageCallback callback = loadImageCallback;
        Bitmap tex = callback == null ? null : callback.loadImage(name, loadImageArg);
        if (tex == null) {
            return;
        }
        int tw = tex.getWidth();
        int th = tex.getHeight();
        int[] t = new int[tw * th];
        tex.getPixels(t, 0, tw, 0, 0, tw, th);
        callback.loadImageOK(tex, loadImageArg);
        for (int y = 0; y < h; y++) {
            int ty = Math.min(th - 1, y * th / h);
            for (int x = 0; x < w; x++) {
                int q = t[ty * tw + Math.min(tw - 1, x * tw / w)];
                int p = px[y * w + x];
                float k = mix * (q >>> 24) / 255f;
                int r = blendChannel(mode, (p >> 16) & 0xff, (q >> 16) & 0xff);
                int g = blendChannel(mode, (p >> 8) & 0xff, (q >> 8) & 0xff);
                int b = blendChannel(mode, p & 0xff, q & 0xff);
                px[y * w + x] = (p & 0xff000000)
                        | (clamp(lerp((p >> 16) & 0xff, r, k)) << 16)
                        | (clamp(lerp((p >> 8) & 0xff, g, k)) << 8)
                        | clamp(lerp(p & 0xff, b, k));
            }
        }
    }

    private static int blendChannel(String mode, int base, int top) {
        switch (mode) {
            case "multiply":
                return base * top / 255;
            case "screen":
                return 255 - (255 - base) * (255 - top) / 255;
            case "overlay":
                return base < 128 ? 2 * base * top / 255 : 255 - 2 * (255 - base) * (255 - top) / 255;
            default:
                return top;
        }
    }

    private static void mix(int[] src, int[] out, float k) {
        if (k >= 1f) {
            return;
        }
        for (int i = 0; i < out.length; i++) {
            int p = src[i];
            int q = out[i];
            out[i] = (clamp(lerp(p >>> 24, q >>> 24, k)) << 24)
                    | (clamp(lerp((p >> 16) & 0xff, (q >> 16) & 0xff, k)) << 16)
                    | (clamp(lerp((p >> 8) & 0xff, (q >> 8) & 0xff, k)) << 8)
                    | clamp(lerp(p & 0xff, q & 0xff, k));
        }
    }

    private static float lerp(int a, int b, float k) {
        return a + (b - a) * k;
    }

    private static int clamp(float v) {
        return v < 0f ? 0 : v > 255f ? 255 : Math.round(v);
    }
}
