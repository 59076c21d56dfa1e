/*
 * Draws the shadow of an oval cell as two blurred ovals, using paints that setParameter prepares
 * through ShadowRect.setShadowPaint. setParameter must run before onDraw; until it does, onDraw
 * draws nothing.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Shadow of a round cell: a soft and a tight blurred oval, each dropped by its own offset.
 */
public class ShadowOval implements Shadow {
    private Paint mTopPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mBottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ZDepthParam param;
    private RectF rect = new RectF();
    /**
     * A scratch rectangle reused on every draw, so onDraw allocates nothing.
     */
    private RectF drawRect = new RectF();

    @Override
    public void setParameter(ZDepthParam param, int left, int top, int right, int bottom) {
        this.param = param;
        rect.set(left, top, right, bottom);
        ShadowRect.setShadowPaint(mTopPaint, param.mAlphaTopShadow, param.mBlurTopShadowPx);
        ShadowRect.setShadowPaint(mBottomPaint, param.mAlphaBottomShadow, param.mBlurBottomShadowPx);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (param == null) {
            return;
        }
        // The rectangle is reset from the cell bounds before each offset, so the second shadow is
        // shifted from the cell itself, not from the first shadow. With Depth3 at density 2, the
        // shadows drop 12px and 4px.
        drawRect.set(rect);
        drawRect.offset(0, param.mOffsetYTopShadowPx);
        // The softer top shadow is drawn first, and the tighter bottom shadow is painted over it.
        canvas.drawOval(drawRect, mTopPaint);
        drawRect.set(rect);
        drawRect.offset(0, param.mOffsetYBottomShadowPx);
        canvas.drawOval(drawRect, mBottomPaint);
    }
}
