package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.filter.gpu.GPUFilterType;

/**
 * A see-through copy of a cell that the user drags onto another cell to swap their pictures. It
 * keeps the cell's picture and settings as they were when the drag began, because the swap
 * overwrites the cell before it reads them back from here.
 */
public class SwitchLedsLayout extends FrameLayout {
    private final ImageLayout imageLayout;
    private final ImageView imageView;
    private final RectF locationRect = new RectF();
    private final Bitmap bitmap;
    private final Matrix displayMatrix;
    private final Uri oriImageUri;
    private final GPUFilterType gpuFilterType;
    private final int imageSize;
    private final boolean isMaskColor;
    private final int maskColor;

    public SwitchLedsLayout(Context context, ImageLayout imageLayout) {
        super(context);
        this.imageLayout = imageLayout;
        bitmap = imageLayout.getmBitmap();
        displayMatrix = imageLayout.getDisplayMatrix();
        oriImageUri = imageLayout.getOriImageUri();
        gpuFilterType = imageLayout.getGpuFilterType();
        imageSize = imageLayout.getImageSize();
        isMaskColor = imageLayout.isMaskColor();
        maskColor = imageLayout.getMaskColor();

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageBitmap(bitmap);
        imageView.setImageMatrix(imageLayout.getImageViewMatrix());
        imageView.setAlpha(0.7f);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        imageLayout.getShowLocationRect(locationRect);
        updateLocation();
    }

    private void updateLocation() {
        int left = Math.round(locationRect.left);
        int top = Math.round(locationRect.top);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                Math.max(0, Math.round(locationRect.right) - left),
                Math.max(0, Math.round(locationRect.bottom) - top));
        params.leftMargin = left;
        params.topMargin = top;
        setLayoutParams(params);
    }

    /**
     * The copy moves whole, whichever edge is named.
     */
    public void changeTopMobile(float height) {
        locationRect.offset(0, height);
        updateLocation();
    }

    public void changeBottomMobile(float height) {
        locationRect.offset(0, height);
        updateLocation();
    }

    public void changeLeftMobile(float width) {
        locationRect.offset(width, 0);
        updateLocation();
    }

    public void changeRightMobile(float width) {
        locationRect.offset(width, 0);
        updateLocation();
    }

    /**
     * The cell the drag began on.
     */
    public ImageLayout getImageLayout() {
        return imageLayout;
    }

    public Bitmap getmBitmap() {
        return bitmap;
    }

    public Matrix getDisplayMatrix() {
        return displayMatrix;
    }

    public Uri getOriImageUri() {
        return oriImageUri;
    }

    public GPUFilterType getGpuFilterType() {
        return gpuFilterType;
    }

    public int getImageSize() {
        return imageSize;
    }

    public boolean isMaskColor() {
        return isMaskColor;
    }

    public int getMaskColor() {
        return maskColor;
    }

    /**
     * Both the copy and the source cell let go of the picture, so the caller can recycle it.
     */
    public void dispose() {
        imageView.setImageBitmap(null);
        imageLayout.dispose();
    }
}
