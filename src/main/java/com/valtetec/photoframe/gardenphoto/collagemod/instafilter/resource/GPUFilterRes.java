package com.valtetec.photoframe.gardenphoto.collagemod.instafilter.resource;

import android.graphics.Bitmap;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.instafilter.GPUFilter;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapCrop;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.BitmapUtil;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.filter.gpu.GPUFilterType;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;

/**
 * One entry of the filter bar: a tone, its label, and the source its thumbnail is filtered from.
 */
public class GPUFilterRes extends WBRes {
    /** Side of the thumbnail made from the stock icon, the size the filter bar crops sources to. */
    private static final int ICON_SIZE = 125;

    private GPUFilterType filterType = GPUFilterType.NOFILTER;
    private Bitmap src;
    private boolean isShowText;
    private String showText;
    private int textColor;

    public GPUFilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(GPUFilterType filterType) {
        this.filterType = filterType;
    }

    /**
     * The filter bar owns the source and recycles it, so it is only borrowed here.
     */
    public void setSRC(Bitmap src) {
        this.src = src;
    }

    public boolean isShowText() {
        return isShowText;
    }

    public void setIsShowText(boolean isShowText) {
        this.isShowText = isShowText;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * The source with this entry's tone, as a new bitmap the caller owns. With no usable source,
     * the stock filter icon stands in.
     */
    @Override
    public Bitmap getIconBitmap() {
        if (iconType != LocationType.FILTERED) {
            return super.getIconBitmap();
        }
        if (src != null && !src.isRecycled()) {
            return GPUFilter.filterForType(src, filterType);
        }
        if (context == null) {
            return null;
        }
        Bitmap stock = BitmapUtil.getImageFromResourceFile(getResources(), R.drawable.img_filter_icon);
        if (stock == null) {
            return null;
        }
        Bitmap small = BitmapCrop.cropCenterScaleBitmap(stock, ICON_SIZE, ICON_SIZE);
        Bitmap icon = GPUFilter.filterForType(small, filterType);
        if (small != stock) {
            small.recycle();
        }
        stock.recycle();
        return icon;
    }

    public void dispose() {
        src = null;
    }
}
