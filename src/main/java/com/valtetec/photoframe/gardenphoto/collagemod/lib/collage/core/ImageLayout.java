package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.CollageConfig;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.ImageExtras;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.LayoutDrawInterface;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.SelectedLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.create.LayoutPuzzle;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.filter.gpu.GPUFilterType;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

/**
 * One image cell of a collage. Its location rect is in the collage view's pixels; the view itself
 * sits on the shown rect, which is the location rect less the padding on every side. The image
 * fills the cell and can be moved and zoomed inside it, and a tap selects the cell.
 * <p>
 * The cell places itself through RelativeLayout margins, so its parent must be a RelativeLayout.
 */
public class ImageLayout extends ImageViewTouch implements LayoutBase {

    public interface OnSelectedLayoutListener {
        void onSelectedLayout(ImageLayout childLayout);
    }

    private static final int AVOID_COLOR = Color.parseColor("#99000000");

    protected final RectF locationRect = new RectF();
    protected float paddingLayout;
    private String name;
    private LayoutPuzzle layoutPuzzle;
    private ImageExtras imageExtras;
    private LayoutDrawInterface layoutDraw;
    private OnSelectedLayoutListener selectedLayoutListener;
    private SelectedLayout layoutListener;
    private int imageSize;
    private Uri oriImageUri;
    private GPUFilterType gpuFilterType = GPUFilterType.NOFILTER;
    private boolean isMaskColor;
    private int maskColor;
    private boolean isAvoid;

    private final int touchSlop;
    private float downX;
    private float downY;
    private int pointCount = 1;
    private boolean tapPossible;

    public ImageLayout(Context context) {
        super(context, null);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A tap selects the cell, so double-tap zoom would only delay that.
        setDoubleTapEnabled(false);
        setDisplayType(DisplayType.FIT_TO_SCREEN);
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setLocationRect(RectF r) {
        locationRect.set(r);
        updateLocation();
    }

    @Override
    public void getLocationRect(RectF r) {
        r.set(locationRect);
    }

    /**
     * The part of the cell that shows the image, in the collage view's pixels.
     */
    public void getShowLocationRect(RectF r) {
        r.set(locationRect);
        r.inset(paddingLayout, paddingLayout);
    }

    /**
     * Places the view on the shown rect. Edges are rounded before the width is taken, so cells
     * that share an edge meet without a gap.
     */
    protected void updateLocation() {
        RectF show = new RectF();
        getShowLocationRect(show);
        int left = Math.round(show.left);
        int top = Math.round(show.top);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                Math.max(0, Math.round(show.right) - left), Math.max(0, Math.round(show.bottom) - top));
        params.leftMargin = left;
        params.topMargin = top;
        setLayoutParams(params);
        if (layoutListener != null) {
            layoutListener.setLocationRect(show);
        }
    }

    @Override
    public void changeTopMobile(float height) {
        locationRect.top += height;
        updateLocation();
    }

    @Override
    public void changeBottomMobile(float height) {
        locationRect.bottom += height;
        updateLocation();
    }

    @Override
    public void changeLeftMobile(float width) {
        locationRect.left += width;
        updateLocation();
    }

    @Override
    public void changeRightMobile(float width) {
        locationRect.right += width;
        updateLocation();
    }

    /**
     * x and y are in the collage view's pixels.
     */
    @Override
    public boolean contains(float x, float y) {
        RectF show = new RectF();
        getShowLocationRect(show);
        return show.contains(x, y);
    }

    /**
     * Cells keep no neighbours; the dividers keep them.
     */
    @Override
    public void addTopLayout(LayoutBase layoutBase) {
    }

    @Override
    public void addBottomLayout(LayoutBase layoutBase) {
    }

    @Override
    public void addLeftLayout(LayoutBase layoutBase) {
    }

    @Override
    public void addRightLayout(LayoutBase layoutBase) {
    }

    @Override
    public float centreDistance(LayoutBase layoutBase) {
        RectF other = new RectF();
        layoutBase.getLocationRect(other);
        return (float) Math.hypot(locationRect.centerX() - other.centerX(),
                locationRect.centerY() - other.centerY());
    }

    /**
     * The padding is given in layout units, like the template, and kept in pixels.
     */
    public void setPaddingLayout(float padding) {
        paddingLayout = CollageConfig.getSingleton().layout2screen(padding);
        updateLocation();
    }

    public void setLayoutPuzzle(LayoutPuzzle layoutPuzzle) {
        this.layoutPuzzle = layoutPuzzle;
    }

    LayoutPuzzle getLayoutPuzzle() {
        return layoutPuzzle;
    }

    public void setImageExtras(ImageExtras imageExtras) {
        this.imageExtras = imageExtras;
    }

    public ImageExtras getImageExtras() {
        return imageExtras;
    }

    /**
     * A draw executor replaces the plain drawing, both on screen and in the saved image.
     */
    public void setLayoutDraw(LayoutDrawInterface layoutDraw) {
        this.layoutDraw = layoutDraw;
        invalidate();
    }

    public LayoutDrawInterface getLayoutDraw() {
        return layoutDraw;
    }

    public void setSelectedLayoutListener(OnSelectedLayoutListener listener) {
        this.selectedLayoutListener = listener;
    }

    /**
     * The selection frame follows this cell while it is set.
     */
    public void setLayoutListener(SelectedLayout layoutListener) {
        this.layoutListener = layoutListener;
    }

    /**
     * Told by the collage when a touch has more than one finger, which makes it a zoom, not a tap.
     */
    public void setPoint(int count) {
        pointCount = Math.max(pointCount, count);
    }

    /**
     * The longest side, in pixels, the cell's image is loaded at.
     */
    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public int getImageSize() {
        return imageSize;
    }

    public void setOriImageUri(Uri oriImageUri) {
        this.oriImageUri = oriImageUri;
    }

    public Uri getOriImageUri() {
        return oriImageUri;
    }

    public void setGpuFilterType(GPUFilterType gpuFilterType) {
        this.gpuFilterType = gpuFilterType;
    }

    public GPUFilterType getGpuFilterType() {
        return gpuFilterType;
    }

    public void setIsMaskColor(boolean isMaskColor) {
        this.isMaskColor = isMaskColor;
    }

    public boolean isMaskColor() {
        return isMaskColor;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public int getMaskColor() {
        return maskColor;
    }

    /**
     * Darkens the cell while another cell is dragged over the collage.
     */
    public void setIsAvoid(boolean isAvoid) {
        this.isAvoid = isAvoid;
    }

    public boolean isAvoid() {
        return isAvoid;
    }

    public Bitmap getmBitmap() {
        Drawable drawable = getDrawable();
        if (drawable instanceof FastBitmapDrawable) {
            return ((FastBitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    /**
     * A new image is shown filling the cell, zoomable from 1 to 4 times.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap, null, 1f, 4f);
    }

    /**
     * Keeps the given zoom and offset, as when two cells swap images.
     */
    public void setImageBitmap(Bitmap bitmap, Matrix matrix) {
        setImageBitmap(bitmap, matrix, 1f, 4f);
    }

    @Override
    public void dispose() {
        super.dispose();
        setImageBitmap(null);
    }

    public void flipHorizontal() {
        Bitmap bitmap = getmBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            replaceBitmap(bitmap, BitmapUtil.FlipHorizontal(bitmap, false));
        }
    }

    public void flipVertical() {
        Bitmap bitmap = getmBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            replaceBitmap(bitmap, BitmapUtil.FlipVertical(bitmap, false));
        }
    }

    /**
     * The old bitmap is recycled only after the view has let go of it.
     */
    private void replaceBitmap(Bitmap old, Bitmap bitmap) {
        setImageBitmap(bitmap, getDisplayMatrix());
        if (bitmap != old) {
            old.recycle();
        }
    }

    /**
     * The image fills the cell: the shorter side fits and the longer one is cut, centred.
     */
    @Override
    protected void getProperBaseMatrix(Drawable drawable, Matrix matrix, RectF rect) {
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        matrix.reset();
        if (w <= 0 || h <= 0) {
            return;
        }
        float scale = Math.max(rect.width() / w, rect.height() / h);
        matrix.postScale(scale, scale);
        matrix.postTranslate(rect.left + (rect.width() - w * scale) / 2f,
                rect.top + (rect.height() - h * scale) / 2f);
    }

    /**
     * The zoom base works out its view port from the bounds it is given; a cell sits away from
     * its parent's corner, so it is given its own local bounds.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, 0, 0, right - left, bottom - top);
    }

    /**
     * Takes touches only inside its own shape and only while no divider is being dragged. Cells
     * without a selection listener, such as template thumbnails, leave touches to their parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (selectedLayoutListener == null
                || (layoutPuzzle != null && !layoutPuzzle.isTouchLayoutFlag())) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!contains(event.getX() + getLeft(), event.getY() + getTop())) {
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                pointCount = 1;
                tapPossible = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                tapPossible = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    tapPossible = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tapPossible && pointCount < 2) {
                    selectedLayoutListener.onSelectedLayout(this);
                }
                tapPossible = false;
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layoutDraw != null) {
            layoutDraw.drawInView(canvas);
            return;
        }
        super.onDraw(canvas);
        if (isAvoid) {
            canvas.drawColor(AVOID_COLOR);
        }
        if (isMaskColor) {
            canvas.drawColor(maskColor);
        }
    }
}
