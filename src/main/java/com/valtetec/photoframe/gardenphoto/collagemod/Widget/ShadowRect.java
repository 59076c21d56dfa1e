/*
 * Draws the shadow of a rectangular cell as two blurred rounded rectangles, using the same
 * two-paint, two-offset scheme as ShadowOval. setShadowPaint here is the helper that both shadow
 * classes use to turn an alpha and a blur into a paint. Nothing is drawn until setParameter has
 * run.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Shadow of a rectangular cell, rounded like the cell: a soft and a tight blurred copy of its
 * shape, each dropped by its own offset.
 */
public class ShadowRect implements Shadow {
    private Paint mTopPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mBottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ZDepthParam param;
    private RectF rect = new RectF();
    private RectF drawRect = new RectF();
    /**
     * The corner radius in pixels, used for both axes. It stays 0, giving square corners, until
     * setRoundSize is called.
     */
    private float roundSize;

    /**
     * Does not invalidate anything, so the new radius only appears on the next onDraw.
     */
    public void setRoundSize(float roundSize) {
        this.roundSize = roundSize;
    }

    @Override
    public void setParameter(ZDepthParam param, int left, int top, int right, int bottom) {
        this.param = param;
        rect.set(left, top, right, bottom);
        setShadowPaint(mTopPaint, param.mAlphaTopShadow, param.mBlurTopShadowPx);
        setShadowPaint(mBottomPaint, param.mAlphaBottomShadow, param.mBlurBottomShadowPx);
    }

    /**
     * Sets black at the given alpha, out of 255, with a NORMAL blur of the given radius in pixels.
     * For Depth3, alpha 48 means black at about 19% opacity.
     */
    static void setShadowPaint(Paint paint, int alpha, float blur) {
        paint.setColor(Color.argb(alpha, 0, 0, 0));
        // A blur of 0 or less clears the mask filter, so a reused paint does not keep an earlier
        // blur.
        paint.setMaskFilter(blur > 0f ? new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL) : null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Without parameters the cell casts no shadow.
        if (param == null) {
            return;
        }
        // Reset before each offset, so each shadow is shifted from the cell bounds.
        drawRect.set(rect);
        drawRect.offset(0, param.mOffsetYTopShadowPx);
        canvas.drawRoundRect(drawRect, roundSize, roundSize, mTopPaint);
        drawRect.set(rect);
        drawRect.offset(0, param.mOffsetYBottomShadowPx);
        canvas.drawRoundRect(drawRect, roundSize, roundSize, mBottomPaint);
    }
}
