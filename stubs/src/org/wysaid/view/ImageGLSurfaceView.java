// Stand-in for org.wysaid.view.ImageGLSurfaceView of the GPU filter library (gpuimage-plus, not
// served here). No GL: it is a plain View that draws on the CPU, and its filters are computed by
// the CGENativeLibrary stand-in.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Shows one bitmap fitted in the view. A filter config is computed once at full strength, when it
 * is next drawn, and the intensity only fades that result over the original, so moving the
 * intensity bar stays cheap.
 */
public class ImageGLSurfaceView extends View {

    public static class Viewport {
        public int x, y, width, height;
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    private Bitmap image;
    private Bitmap filtered;
    private boolean filteredStale;
    private String config = "";
    private float intensity = 1f;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dst = new Rect();

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bmp) {
        image = bmp;
        filteredStale = true;
        requestLayout();
        invalidate();
    }

    /**
     * A new config starts at full strength, so an intensity left by an earlier filter does not
     * weaken it.
     */
    public void setFilterWithConfig(String config) {
        this.config = config == null ? "" : config;
        intensity = 1f;
        filteredStale = true;
        invalidate();
    }

    public void setFilterIntensity(float intensity) {
        this.intensity = Math.max(0f, Math.min(1f, intensity));
        invalidate();
    }

    /**
     * Before the view has a size, the viewport is the image's own size, so its aspect ratio is
     * still right.
     */
    public Viewport getRenderViewport() {
        Viewport viewport = new Viewport();
        if (image == null) {
            return viewport;
        }
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            viewport.width = image.getWidth();
            viewport.height = image.getHeight();
            return viewport;
        }
        float scale = Math.min(w / (float) image.getWidth(), h / (float) image.getHeight());
        viewport.width = Math.round(image.getWidth() * scale);
        viewport.height = Math.round(image.getHeight() * scale);
        viewport.x = (w - viewport.width) / 2;
        viewport.y = (h - viewport.height) / 2;
        return viewport;
    }

    /**
     * Answers on the calling thread with a new full-size bitmap of the image at the current filter
     * and intensity.
     */
    public void getResultBitmap(QueryResultBitmapCallback callback) {
        Bitmap source = image;
        if (source == null) {
            callback.get(null);
        } else if (config.isEmpty()) {
            callback.get(source.copy(Bitmap.Config.ARGB_8888, true));
        } else {
            callback.get(CGENativeLibrary.filterImage_MultipleEffects(source, config, intensity));
        }
    }

    /**
     * A side that is not fixed by the parent follows the image's aspect ratio.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if (image != null) {
            int iw = image.getWidth();
            int ih = image.getHeight();
            boolean exactW = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
            boolean exactH = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
            boolean freeW = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
            boolean freeH = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
            if (exactW && !exactH) {
                h = freeH ? w * ih / iw : Math.min(h, w * ih / iw);
            } else if (exactH && !exactW) {
                w = freeW ? h * iw / ih : Math.min(w, h * iw / ih);
            } else if (!exactW) {
                float scale = Math.min(freeW ? 1f : w / (float) iw, freeH ? 1f : h / (float) ih);
                w = Math.round(iw * scale);
                h = Math.round(ih * scale);
            }
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        Viewport viewport = getRenderViewport();
        dst.set(viewport.x, viewport.y, viewport.x + viewport.width, viewport.y + viewport.height);
        paint.setAlpha(255);
        canvas.drawBitmap(image, null, dst, paint);
        if (filteredStale) {
            filtered = config.isEmpty() ? null : CGENativeLibrary.filterImage_MultipleEffects(image, config, 1f);
            filteredStale = false;
        }
        if (filtered != null) {
            paint.setAlpha(Math.round(intensity * 255));
            canvas.drawBitmap(filtered, null, dst, paint);
        }
    }
}
