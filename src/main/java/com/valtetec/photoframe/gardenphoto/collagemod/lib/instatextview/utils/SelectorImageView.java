package com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;

/**
 * An ImageView that shows one asset image normally and another while pressed or selected. The
 * images are read on loadImage() and freed on releaseImage(), so the owner controls the memory.
 */
public class SelectorImageView extends ImageView {
    private String imgPath;
    private String imgPressedPath;
    private Bitmap imgBitmap;
    private Bitmap imgPressedBitmap;

    public SelectorImageView(Context context) {
        super(context);
    }

    public SelectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Asset path of the normal image.
     */
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * Asset path of the image shown while pressed or selected.
     */
    public void setImgPressedPath(String imgPressedPath) {
        this.imgPressedPath = imgPressedPath;
    }

    /**
     * A path equal to the other one is read only once. A missing asset leaves its state blank.
     */
    public void loadImage() {
        releaseImage();
        if (imgPath != null) {
            imgBitmap = BitmapUtil.getImageFromAssetsFile(getResources(), imgPath);
        }
        if (imgPressedPath != null) {
            imgPressedBitmap = imgPressedPath.equals(imgPath) ? imgBitmap
                    : BitmapUtil.getImageFromAssetsFile(getResources(), imgPressedPath);
        }
        StateListDrawable drawable = new StateListDrawable();
        if (imgPressedBitmap != null) {
            BitmapDrawable pressed = new BitmapDrawable(getResources(), imgPressedBitmap);
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
            drawable.addState(new int[]{android.R.attr.state_selected}, pressed);
        }
        if (imgBitmap != null) {
            drawable.addState(new int[]{}, new BitmapDrawable(getResources(), imgBitmap));
        }
        setImageDrawable(drawable);
    }

    /**
     * The view lets go of the images before they are recycled, so it never draws a freed bitmap.
     */
    public void releaseImage() {
        setImageDrawable(null);
        if (imgPressedBitmap != null && imgPressedBitmap != imgBitmap && !imgPressedBitmap.isRecycled()) {
            imgPressedBitmap.recycle();
        }
        if (imgBitmap != null && !imgBitmap.isRecycled()) {
            imgBitmap.recycle();
        }
        imgBitmap = null;
        imgPressedBitmap = null;
    }
}
