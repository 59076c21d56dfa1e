package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;

/**
 * A ZDepth turned into pixels for one screen. The fields are public so a caller can rescale them
 * for an output bitmap of another size.
 */
public class ZDepthParam {
    public int mAlphaTopShadow;
    public int mAlphaBottomShadow;
    public float mBlurTopShadowPx;
    public float mBlurBottomShadowPx;
    public float mOffsetYTopShadowPx;
    public float mOffsetYBottomShadowPx;

    public void initZDepth(Context context, ZDepth zDepth) {
        float density = context.getResources().getDisplayMetrics().density;
        mAlphaTopShadow = zDepth.alphaTopShadow;
        mAlphaBottomShadow = zDepth.alphaBottomShadow;
        mBlurTopShadowPx = zDepth.blurTopShadowDp * density;
        mBlurBottomShadowPx = zDepth.blurBottomShadowDp * density;
        mOffsetYTopShadowPx = zDepth.offsetYTopShadowDp * density;
        mOffsetYBottomShadowPx = zDepth.offsetYBottomShadowDp * density;
    }
}
