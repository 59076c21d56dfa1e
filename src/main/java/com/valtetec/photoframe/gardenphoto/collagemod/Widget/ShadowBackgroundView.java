/*
 * Draws soft drop shadows behind every image cell of a collage puzzle, either on this view in
 * onDraw or into an output bitmap canvas in drawInBitmap. Both paths walk the puzzle's image
 * layouts and read each cell's show-location rectangle. They choose one of three reused Shadow
 * objects from the cell's draw executor: circular gives oval, path mask gives path, anything else
 * gives rect. They then hand that shadow the rectangle and a ZDepthParam before drawing it, so
 * each cell's setParameter must come before its onDraw. setPuzzle must run before either draw
 * method, because both read puzzle directly.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.CircularDrawExecutor;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.CollageConfig;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.PathMaskDrawExecutor;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.LinePathImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ShapePathImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.create.LayoutPuzzle;

import java.util.List;

public class ShadowBackgroundView extends View {
    /**
     * The shadow used for the current cell; only setShape changes it, and it only ever points at
     * one of the three shape fields below.
     */
    private Shadow mShadow = null;
    /**
     * Scratch rectangle reused for every cell in onDraw, so no rectangle is allocated per frame.
     */
    private RectF drawRect;

    /**
     * Depth-3 shadow settings used on screen; drawInBitmap builds its own rescaled copy per cell
     * instead of changing this one.
     */
    private ZDepthParam param;
    private ShadowOval shadowOval;
    private ShadowRect shadowRect;
    private ShadowPath shadowPath;

    private LayoutPuzzle puzzle;

    /**
     * Multiplier on roundSize for the corner radius of rect shadows; with the default 0 the radius
     * passed is zero until setLayoutRound is called.
     */
    private float roundScale = 0;
    /**
     * Base corner size in layout units, replaced by the puzzle's minimum relative size in
     * setPuzzle.
     */
    private float roundSize = CollageConfig.LayoutSize;

    public ShadowBackgroundView(Context context) {
        super(context);
        iniView();
    }

    public ShadowBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniView();
    }

    /**
     * Builds one instance of each shadow shape and the depth-3 parameters once; the draw loops
     * switch between these instances rather than creating new ones.
     */
    private void iniView() {
        param = new ZDepthParam();
        param.initZDepth(getContext(), ZDepth.Depth3);
        shadowOval = new ShadowOval();
        shadowRect = new ShadowRect();
        shadowPath = new ShadowPath();
        mShadow = shadowRect;
        drawRect = new RectF();
    }

    /**
     * Boolean form that can only pick rect or oval, never the path shadow.
     */
    @Deprecated
    public void setShape(boolean isRect) {
        if (isRect) {
            if (!(mShadow instanceof ShadowRect)) {
                mShadow = shadowRect;
            }
        } else {
            if (!(mShadow instanceof ShadowOval)) {
                mShadow = shadowOval;
            }
        }
    }

    /**
     * The instanceof checks only skip a redundant assignment; a null mode matches no branch and
     * leaves the current shadow in place.
     */
    public void setShape(ShadowMode mode) {
        if (mode == ShadowMode.RECT) {
            if (!(mShadow instanceof ShadowRect)) {
                mShadow = shadowRect;
            }
        } else if (mode == ShadowMode.OVAL) {
            if (!(mShadow instanceof ShadowOval)) {
                mShadow = shadowOval;
            }
        } else if (mode == ShadowMode.PATH) {
            if (!(mShadow instanceof ShadowPath)) {
                mShadow = shadowPath;
            }
        }
    }

    public void setPuzzle(LayoutPuzzle puzzle) {
        this.puzzle = puzzle;
        this.roundSize = puzzle.getMinRelativelySize();
    }

    /**
     * Only stores the scale; the new radius is used the next time a draw method runs.
     */
    public void setLayoutRound(float roundScale) {
        this.roundScale = roundScale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shadows are painted with BlurMaskFilter, which hardware-accelerated canvases do not
        // render on many Android versions, so the view is forced onto a software layer.
        disableHardwareRendering(this);
        for (ImageLayout layout : puzzle.getImageLayouts()) {
            layout.getShowLocationRect(drawRect);
            // Layout rectangles are in content coordinates, so padding is added to move them into
            // view coordinates, e.g. left 10 with padding 8 becomes 18.
            drawRect.left += getPaddingLeft();
            drawRect.right += getPaddingLeft();

            drawRect.top += getPaddingTop();
            drawRect.bottom += getPaddingTop();
            shadowRect.setRoundSize(CollageConfig.getSingleton().layout2screen(roundSize * roundScale));
            // The shape must be chosen before squareRect, which acts only when the oval shadow is
            // selected.
            if (layout.getLayoutDraw() instanceof CircularDrawExecutor) {
                setShape(ShadowMode.OVAL);
            } else if (layout.getLayoutDraw() instanceof PathMaskDrawExecutor) {
                setShape(ShadowMode.PATH);
            } else {
                setShape(ShadowMode.RECT);
            }

            squareRect(drawRect);

            // Coordinates are truncated to int, so fractional edges round toward zero.
            mShadow.setParameter(param, (int) drawRect.left, (int) drawRect.top, (int) drawRect.right, (int) drawRect.bottom);
            // ShadowPath draws this path shifted by the rectangle's left and top set just above.
            if (mShadow instanceof ShadowPath && layout instanceof LinePathImageLayout) {
                ((ShadowPath) mShadow).setPath(((LinePathImageLayout) layout).getPath());
            }
            if (mShadow instanceof ShadowPath && layout instanceof ShapePathImageLayout) {
                ((ShadowPath) mShadow).setPath(((ShapePathImageLayout) layout).getDrawPath());
            }

            mShadow.onDraw(canvas);
        }

    }

    public enum ShadowMode {RECT, OVAL, PATH}

    private void disableHardwareRendering(View view) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Maps each cell from on-screen layout space into output bitmap space, then draws its shadow
     * on the given canvas with blur and offsets rescaled to that size.
     */
    public void drawInBitmap(Canvas canvas, float bitScaleW, float bitScaleH, float paddingRatio, int puzzleWidth, int puzzleHeight, int outputWidth, int outputHeight) {
        CollageConfig collageConfig = CollageConfig.getSingleton();
        int initWidth = puzzleWidth;
        int initHeight = puzzleHeight;


        // Translate comes before scale, so the padding is scaled too: x = 100 with paddingRatio 10
        // and bitScaleW 2 maps to (100 + 10) * 2 = 220.
        Matrix showMatrix = new Matrix();
        showMatrix.postTranslate(paddingRatio, paddingRatio);
        showMatrix.postScale(bitScaleW, bitScaleH);

        RectF showLocationRect = new RectF();
        RectF outLocationRect;
        for (ImageLayout layout : puzzle.getImageLayouts()) {
            layout.getShowLocationRect(showLocationRect);
            showMatrix.mapRect(showLocationRect);

            outLocationRect = new RectF(CollageConfig.screen2out(showLocationRect.left, initWidth, outputWidth)
                    , CollageConfig.screen2out(showLocationRect.top, initHeight, outputHeight)
                    , CollageConfig.screen2out(showLocationRect.right, initWidth, outputWidth)
                    , CollageConfig.screen2out(showLocationRect.bottom, initHeight, outputHeight));

            // The radius is scaled against the larger side of the target canvas rather than the
            // screen.
            shadowRect.setRoundSize(collageConfig.layout2screen(roundSize * this.roundScale, Math.max(canvas.getWidth(), canvas.getHeight())));
            if (layout.getLayoutDraw() instanceof CircularDrawExecutor) {
                setShape(ShadowMode.OVAL);
            } else if (layout.getLayoutDraw() instanceof PathMaskDrawExecutor) {
                setShape(ShadowMode.PATH);
            } else {
                setShape(ShadowMode.RECT);
            }

            // A fresh parameter object per cell keeps the rescaled blur and offsets from
            // compounding on repeated calls and leaves the on-screen param untouched.
            ZDepthParam localParam = new ZDepthParam();
            localParam.initZDepth(getContext(), ZDepth.Depth3);
            localParam.mBlurTopShadowPx = CollageConfig.screen2out(localParam.mBlurTopShadowPx, initHeight, getHeight());
            localParam.mBlurBottomShadowPx = CollageConfig.screen2out(localParam.mBlurBottomShadowPx, initHeight, getHeight());
            localParam.mOffsetYTopShadowPx = CollageConfig.screen2out(localParam.mOffsetYTopShadowPx, initHeight, getHeight());
            localParam.mOffsetYBottomShadowPx = CollageConfig.screen2out(localParam.mOffsetYBottomShadowPx, initHeight, getHeight());

            squareRect(outLocationRect);

            mShadow.setParameter(localParam, (int) outLocationRect.left, (int) outLocationRect.top, (int) outLocationRect.right, (int) outLocationRect.bottom);

            if (mShadow instanceof ShadowPath && layout instanceof LinePathImageLayout) {
                LinePathImageLayout pathLayout = (LinePathImageLayout) layout;
                // Path shadows get a 0,0 origin because fixPath below is built in absolute output
                // coordinates, so ShadowPath must not shift it again.
                mShadow.setParameter(localParam, 0, 0, (int) outLocationRect.right, (int) outLocationRect.bottom);
                Path fixPath = new Path();
                // Rounded cells store their outline as triples of start, control and end points,
                // which is why the loop steps by 3; the list length must be a multiple of 3 or
                // get(i + 1) or get(i + 2) throws.
                if (pathLayout.getLayoutRound() != 0) {
                    List<PointF> bezierPointList = pathLayout.getBezierPointList();
                    boolean first = true;
                    for (int i = 0; i < bezierPointList.size(); i += 3) {
                        // Each point is converted with screen2out, scaled by the bitmap scale,
                        // then shifted by twice paddingRatio.
                        float x2 = CollageConfig.screen2out(bezierPointList.get(i).x, initWidth, outputWidth) * bitScaleW + paddingRatio * 2;
                        float y2 = CollageConfig.screen2out(bezierPointList.get(i).y, initHeight, outputHeight) * bitScaleH + paddingRatio * 2;
                        if (first) {
                            fixPath.moveTo(x2, y2);
                            first = false;
                        }
                        fixPath.lineTo(x2, y2);

                        float midX = CollageConfig.screen2out(bezierPointList.get(i + 1).x, initWidth, outputWidth) * bitScaleW + paddingRatio * 2;
                        float midY = CollageConfig.screen2out(bezierPointList.get(i + 1).y, initHeight, outputHeight) * bitScaleH + paddingRatio * 2;
                        float endX = CollageConfig.screen2out(bezierPointList.get(i + 2).x, initWidth, outputWidth) * bitScaleW + paddingRatio * 2;
                        float endY = CollageConfig.screen2out(bezierPointList.get(i + 2).y, initHeight, outputHeight) * bitScaleH + paddingRatio * 2;
                        fixPath.quadTo(midX, midY, endX, endY);
                    }
                } else {
                    // Unrounded cells are traced straight through their vertex list as a polygon.
                    List<PointF> points = pathLayout.getVertexPointList();
                    boolean first = true;
                    for (PointF point : points) {
                        float x2 = CollageConfig.screen2out(point.x, initWidth, outputWidth) * bitScaleW + paddingRatio * 2;
                        float y2 = CollageConfig.screen2out(point.y, initHeight, outputHeight) * bitScaleH + paddingRatio * 2;
                        if (first) {
                            fixPath.moveTo(x2, y2);
                            first = false;

                        }
                        Log.i("MyData", "name " + pathLayout.getName() + " x " + x2 + " y " + y2);
                        fixPath.lineTo(x2, y2);

                    }
                }

                // Closing joins the last point back to the first, so the blurred fill covers the
                // whole cell.
                fixPath.close();
                ((ShadowPath) mShadow).setPath(fixPath);
            } else if (mShadow instanceof ShadowPath && layout instanceof ShapePathImageLayout) {

                mShadow.setParameter(localParam, 0, 0, (int) outLocationRect.right, (int) outLocationRect.bottom);
                ShapePathImageLayout pathLayout = (ShapePathImageLayout) layout;
                // The layout's draw path is copied so the transform below leaves the layout's own
                // path unchanged.
                Path fixPath = new Path(pathLayout.getDrawPath());
                RectF pathBounds = new RectF();
                pathLayout.getShowLocationRect(pathBounds);
                // One uniform factor taken from the width ratio is applied to both axes, so the
                // shape keeps its aspect ratio.
                float shaderScale = initWidth * bitScaleW / outputWidth;
                Matrix mapMatrix = new Matrix();
                mapMatrix.setScale(shaderScale, shaderScale);
                // Moves the scaled shape to the cell's top-left corner in output space, using the
                // same mapping as the line-path points.
                mapMatrix.postTranslate(CollageConfig.screen2out(pathBounds.left, initWidth, outputWidth) * bitScaleW + paddingRatio * 2, CollageConfig.screen2out(pathBounds.top, initHeight, outputHeight) * bitScaleH + paddingRatio * 2);
                fixPath.transform(mapMatrix);
                fixPath.close();

                ((ShadowPath) mShadow).setPath(fixPath);
            }
            mShadow.onDraw(canvas);
        }

    }

    /**
     * Only for the oval shadow: trims the longer side equally from both ends so a circle is
     * centred in the cell, e.g. 100×60 loses 20 on the left and right and becomes 60×60.
     */
    private void squareRect(RectF rectF) {
        if (mShadow != shadowOval) {
            return;
        }
        float removeWidth;
        if (rectF.width() < rectF.height()) {
            removeWidth = (rectF.height() - rectF.width()) / 2f;
            rectF.top += removeWidth;
            rectF.bottom -= removeWidth;
        } else {
            removeWidth = (rectF.width() - rectF.height()) / 2f;
            rectF.left += removeWidth;
            rectF.right -= removeWidth;
        }
    }
}
