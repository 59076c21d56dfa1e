/*
 * Draws a two-layer, blurred black shadow shaped by an arbitrary Path. setParameter stores the
 * depth settings and an origin and configures both paints, setPath supplies the outline, and
 * onDraw fills the path twice, each time shifted by its own offset. Nothing is drawn until
 * setParameter has supplied a param.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class ShadowPath implements Shadow {
    /**
     * These drawables serve only as holders for their paints; their rectangle shapes are never
     * drawn here.
     */
    private ShapeDrawable mBottomShadow = new ShapeDrawable(new RectShape());
    private ShapeDrawable mTopShadow = new ShapeDrawable(new RectShape());
    private ZDepthParam param;
    private PointF offsetPoint = new PointF();
    private Path path = new Path();

    @Override
    public void setParameter(ZDepthParam param, int left, int top, int right, int bottom) {
        this.param = param;
        this.offsetPoint.x = left;
        this.offsetPoint.y = top;

        mTopShadow.getPaint().setColor(Color.argb(param.mAlphaTopShadow, 0, 0, 0));
        // A zero or negative blur radius clears the filter instead, so that layer is drawn with a
        // hard edge.
        if (0.0f < param.mBlurTopShadowPx) {
            mTopShadow.getPaint().setMaskFilter(new BlurMaskFilter(param.mBlurTopShadowPx, BlurMaskFilter.Blur.NORMAL));
        } else {
            mTopShadow.getPaint().setMaskFilter(null);
        }

        mBottomShadow.getPaint().setColor(Color.argb(param.mAlphaBottomShadow, 0, 0, 0));
        if (0.0f < param.mBlurBottomShadowPx) {
            mBottomShadow.getPaint().setMaskFilter(new BlurMaskFilter(param.mBlurBottomShadowPx, BlurMaskFilter.Blur.NORMAL));
        } else {
            mBottomShadow.getPaint().setMaskFilter(null);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (null == param) {
            return;
        }

        canvas.translate(offsetPoint.x, offsetPoint.y);

        // The same offset is applied on both axes, so each layer moves diagonally down and right
        // for positive values.
        canvas.translate(param.mOffsetYTopShadowPx, param.mOffsetYTopShadowPx);
        canvas.drawPath(path, mTopShadow.getPaint());
        // Each translation is undone in reverse order, so the canvas matrix ends exactly where it
        // started for the caller.
        canvas.translate(-param.mOffsetYTopShadowPx, -param.mOffsetYTopShadowPx);

        canvas.translate(param.mOffsetYBottomShadowPx, param.mOffsetYBottomShadowPx);
        canvas.drawPath(path, mBottomShadow.getPaint());
        canvas.translate(-param.mOffsetYBottomShadowPx, -param.mOffsetYBottomShadowPx);

        canvas.translate(-offsetPoint.x, -offsetPoint.y);
    }

    /**
     * The reference is stored as given, so later changes to that Path show up in the next draw.
     */
    public void setPath(Path path) {
        this.path = path;
    }
}
