package com.valtetec.photoframe.gardenphoto.editor.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valtetec.photoframe.gardenphoto.editor.sticker.StickerView;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * The photo being edited, in four layers: the plain image, the filtered image over it, the brush
 * layer and, drawn by StickerView, the stickers. Hiding the filtered layer shows the plain image,
 * which is how compare works.
 */
public class PhotoEditorView extends StickerView {
    private final ImageView imageView;
    private final ImageGLSurfaceView glSurfaceView;
    private final BrushDrawingView brushDrawingView;
    private Bitmap currentBitmap;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        glSurfaceView = new ImageGLSurfaceView(context, null);
        brushDrawingView = new BrushDrawingView(context);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(glSurfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(brushDrawingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A side left free (wrap_content) follows the image's aspect ratio, so the layers fill the view
     * with no bars.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (currentBitmap != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                int fitHeight = width * currentBitmap.getHeight() / currentBitmap.getWidth();
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                    fitHeight = Math.min(fitHeight, height);
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(fitHeight, MeasureSpec.EXACTLY);
            } else if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                int fitWidth = height * currentBitmap.getWidth() / currentBitmap.getHeight();
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                    fitWidth = Math.min(fitWidth, width);
                }
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(fitWidth, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Makes bitmap the image every tool starts from. The filter in place stays until it is set
     * again.
     */
    public void setImageSource(Bitmap bitmap) {
        currentBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        glSurfaceView.setImageBitmap(bitmap);
        requestLayout();
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public ImageGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public void setFilterEffect(String config) {
        glSurfaceView.setFilterWithConfig(config);
    }

    public void setFilterIntensity(float intensity) {
        glSurfaceView.setFilterIntensity(intensity);
    }

    /**
     * Hands over the full-size image with the current filter applied.
     */
    public void saveGLSurfaceViewAsBitmap(OnSaveBitmap onSaveBitmap) {
        glSurfaceView.getResultBitmap(onSaveBitmap::onBitmapReady);
    }

    /**
     * Maps a point of a view of the given size to a pixel of bitmap, for bitmap shown fitted and
     * centred in that view, as every layer here shows it.
     */
    static Matrix viewToBitmapMatrix(Bitmap bitmap, int viewWidth, int viewHeight) {
        Matrix matrix = new Matrix();
        float scale = Math.min((float) viewWidth / bitmap.getWidth(), (float) viewHeight / bitmap.getHeight());
        if (scale <= 0) {
            return matrix;
        }
        matrix.setTranslate(-(viewWidth - bitmap.getWidth() * scale) / 2, -(viewHeight - bitmap.getHeight() * scale) / 2);
        matrix.postScale(1 / scale, 1 / scale);
        return matrix;
    }
}
