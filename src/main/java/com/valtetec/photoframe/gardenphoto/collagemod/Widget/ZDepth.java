package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

/**
 * How high a cell seems to float above the background, as the two shadows it casts: a wide, soft
 * one and a tight one close under it. Sizes are in dp, alphas out of 255.
 */
public enum ZDepth {
    Depth3(48, 40, 10f, 4f, 6f, 2f);

    final int alphaTopShadow;
    final int alphaBottomShadow;
    final float blurTopShadowDp;
    final float blurBottomShadowDp;
    final float offsetYTopShadowDp;
    final float offsetYBottomShadowDp;

    ZDepth(int alphaTopShadow, int alphaBottomShadow, float blurTopShadowDp, float blurBottomShadowDp,
           float offsetYTopShadowDp, float offsetYBottomShadowDp) {
        this.alphaTopShadow = alphaTopShadow;
        this.alphaBottomShadow = alphaBottomShadow;
        this.blurTopShadowDp = blurTopShadowDp;
        this.blurBottomShadowDp = blurBottomShadowDp;
        this.offsetYTopShadowDp = offsetYTopShadowDp;
        this.offsetYBottomShadowDp = offsetYBottomShadowDp;
    }
}
