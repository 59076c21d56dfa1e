/*
 * Shows a collage built from a LayoutPuzzle. The puzzle's image cells and stickers become child
 * views, and the user can drag shared divider controls to resize neighbouring cells. The user can
 * also drag a floating SwitchLedsLayout onto a cell to swap photos, and can edit the selected cell
 * by rotating, flipping, zooming, changing its shape, tinting it, rounding its corners or padding
 * it. dispatchTouchEvent decides for each event whether it moves layout controls or passes on to
 * the children; the drag's last point is kept in pointF and the grabbed controls in the
 * touchSelect fields. getResultBitmap redraws every cell and sticker onto an output canvas,
 * mapping view coordinates to the output size, then reports the collage's settings to an optional
 * listener. setLayoutPuzzle has to run before the touch and editing methods, because most of them
 * read layoutPuzzle without a null check.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.valtetec.photoframe.gardenphoto.collagemod.instafilter.GPUFilter;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.AsyncBitmapCrop23;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.bitmap.OnBitmapCropListener;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.CircularDrawExecutor;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.CollageConfig;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.DetectorLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.FlurryAgentListener;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.HintControlLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.LayoutDrawInterface;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.PathMaskDrawExecutor;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.RoundRectDrawExecutor;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.SelectedLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.SwitchLedsLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.HorizontalControlLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.LayoutBase;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.LayoutLine;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.LinePathImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ShapePathImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.StickerImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.TiltControlLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.VerticalControlLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.create.LayoutPuzzle;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.filter.gpu.GPUFilterType;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.filter.listener.OnPostFilteredListener;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnSelectedLayoutListener so that taps on a cell come back to onSelectedLayout;
 * setLayoutPuzzle registers this view on every cell.
 */
public class CollageView extends RelativeLayout implements ImageLayout.OnSelectedLayoutListener {
    /**
     * Overlay shown while a divider is being adjusted or a cell is selected; it is rebuilt for
     * each puzzle and is null until a puzzle is set.
     */
    private HintControlLayout hintControlLayout;
    /**
     * Frame drawn around the tapped cell. Its visibility also serves as the "a cell is selected"
     * state, which touch handling, the delayed hide task, setSeletLayoutColor and onSelectedLayout
     * all read.
     */
    private SelectedLayout selectedLayout;
    /**
     * Runs the delayed tasks queued by setLayoutPuzzle and the deferred work of switchLeds, on the
     * thread that created the view.
     */
    private Handler handler = new Handler();
    private LayoutPuzzle layoutPuzzle;
    /**
     * Horizontal divider grabbed on the last ACTION_DOWN, or null. All three touchSelect fields
     * are cleared on each down, and onMove moves every one that is non-null, so one down can grab
     * a divider of each kind.
     */
    private HorizontalControlLayout touchSelectHor;
    private VerticalControlLayout touchSelectVer;
    private TiltControlLayout touchSelectTilt;

    /**
     * Told, after a tap changes the selection, whether the selection frame is now visible.
     */
    public interface SelectedEditListener {
        void onSelectEdit(boolean value);
    }

    private SelectedEditListener selectedEditListener;

    /**
     * Running width and height used by scalingToX and scalingToY. It is null until the first
     * scaling after a puzzle is set, then seeded from the current view size, so repeated scalings
     * build on float values rather than on the rounded layout params.
     */
    private PointF sizePoint;

    /**
     * Last padding passed to setAllpadding; any nonzero value is logged as isPadding YES by
     * getResultBitmap.
     */
    private float paddingLayout;
    /**
     * Corner rounding factor, where zero means no rounding. changeShapeLayout reads it to decide
     * whether a cell leaving the circle shape gets rounded corners.
     */
    private float layoutRoundScale = 0f;
    /**
     * Set once any divider is grabbed after the puzzle is set; while true, the three-second task
     * in setLayoutPuzzle leaves the hint overlay alone.
     */
    private boolean changeLayout = false;
    /**
     * Optional outside container. When it is set before setLayoutPuzzle, the selection frame and
     * hint overlay are added to it instead of to this view.
     */
    private RelativeLayout selectedLayoutCan;
    /**
     * Non-null while a photo is being dragged for swapping; during that time every touch goes to
     * switchLedsTouch.
     */
    private SwitchLedsLayout switchLedLayout;

    /**
     * Field initialisers run before this body, so paint already exists here even though its
     * declaration comes later in the class.
     */
    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(5);
        detectorLayout = new DetectorLayout();
    }

    /**
     * Tears down the previous puzzle first: cells are hidden and their bitmaps released and
     * recycled, stickers are disposed and views removed. It then adds the new puzzle's views and
     * schedules two delayed tasks. Passing null only performs the teardown.
     */
    public void setLayoutPuzzle(LayoutPuzzle layoutPuzzle) {
        if (this.layoutPuzzle != null) {
            ArrayList<ImageLayout> imageLayouts = this.layoutPuzzle.getImageLayouts();
            for (ImageLayout imageLayout : imageLayouts) {
                if (imageLayout != null) {

                    imageLayout.setVisibility(INVISIBLE);
                    Bitmap bitmap = imageLayout.getmBitmap();
                    // The bitmap is detached from the view before it is recycled, so the view is
                    // never asked to draw a recycled bitmap.
                    imageLayout.setImageBitmap(null);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }

                }
            }

            ArrayList<StickerImageLayout> stickerLayouts = this.layoutPuzzle.getStickerLayouts();
            for (StickerImageLayout stickerLayout : stickerLayouts) {
                stickerLayout.dispose();
            }

            // When no outside container is set, this also removes the old selection frame and hint
            // overlay, because they were children of this view.
            removeAllViews();
            selectedLayout = null;
            if (selectedLayoutCan != null) {
                selectedLayoutCan.removeAllViews();
            }
            hintControlLayout = null;
        }

        this.layoutPuzzle = layoutPuzzle;
        if (this.layoutPuzzle != null) {
            // Reset so that the three-second task below may hide the overlay for the new puzzle.
            changeLayout = false;
            layoutPuzzle.setCollageView(this);

            ArrayList<ImageLayout> imageLayouts = layoutPuzzle.getImageLayouts();
            for (ImageLayout imageLayout : imageLayouts) {
                // Cells are added first and stickers after them, so stickers stack above the
                // cells. The selection frame and hint overlay, when placed in this view, are added
                // last and sit on top of both.
                addView(imageLayout);
                imageLayout.setSelectedLayoutListener(this);
            }

            ArrayList<StickerImageLayout> stickerLayouts = layoutPuzzle.getStickerLayouts();
            for (StickerImageLayout stickerImageLayout : stickerLayouts) {
                stickerImageLayout.loadImage();
                addView(stickerImageLayout);
            }

            selectedLayout = new SelectedLayout(getContext());
            selectedLayout.setLayoutPuzzle(layoutPuzzle);
            selectedLayout.setVisibility(INVISIBLE);
            hintControlLayout = new HintControlLayout(getContext(), layoutPuzzle);
            // Cleared so the next scalingToX or scalingToY reseeds from the view's current size.
            sizePoint = null;

            if (selectedLayoutCan != null) {
                selectedLayoutCan.addView(selectedLayout);
                selectedLayoutCan.addView(hintControlLayout, new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            } else {
                addView(selectedLayout);
                addView(hintControlLayout, new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }

            // After half a second, probably once the view has been laid out, puzzles built from
            // lines get their line paths and crossover points rebuilt; the task reads the puzzle
            // current at run time.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (CollageView.this.layoutPuzzle.getLayoutLines() != null) {
                        updateLineLayout();
                        requestLayout();
                    }
                }
            }, 500);

            // Captures the overlay that exists when the task is queued. After three seconds the
            // overlay is hidden only if no divider was grabbed, no cell is selected, and the
            // overlay is still the same object; a later setLayoutPuzzle replaces it, which turns
            // an older task into a no-op.
            handler.postDelayed(new Runnable() {
                private HintControlLayout layout = CollageView.this.hintControlLayout;

                @Override
                public void run() {
                    if (!changeLayout) {
                        if (hintControlLayout != null && selectedLayout != null) {
                            if (layout == hintControlLayout && selectedLayout.getVisibility() != VISIBLE) {
                                hintControlLayout.setVisibility(INVISIBLE);
                            }
                        }
                    }
                }
            }, 3000);

            this.invalidate();
        }
    }

    /**
     * Receives the analytics events sent by getResultBitmap; when it is null, nothing is logged.
     */
    FlurryAgentListener flurryAgentListener;

    /**
     * Scratch rectangle reused on every move event so that onMove allocates nothing.
     */
    private RectF moveRect = new RectF();
    private Paint paint = new Paint();
    /**
     * Last touch position. Each move works out its delta from this point and then overwrites it,
     * so deltas are per event, not measured from the original down.
     */
    private PointF pointF = new PointF();

    /**
     * Trial rectangle. onMove copies a neighbouring cell's bounds into it and applies the pending
     * move to it, so the result can be checked before the real divider moves.
     */
    private DetectorLayout detectorLayout;
    /**
     * Copy of the puzzle's adjust flag, refreshed on every event. When it is false, layout
     * dragging is off and events go straight to the children.
     */
    private boolean touchControlFlag = true;

    /**
     * Steps run in this order: pass the pointer count to the cells, route to swap mode, check the
     * adjust flag, then handle down, move or up. The result depends on the puzzle's touch flag at
     * the end: when it is true the children get the event, and when it is false the event is
     * consumed and a relayout is requested.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With two or more fingers down, every cell is given the current pointer count.
        if (ev.getPointerCount() >= 2) {
            ArrayList<ImageLayout> imageLayouts = layoutPuzzle.getImageLayouts();
            for (ImageLayout imageLayout : imageLayouts) {
                imageLayout.setPoint(ev.getPointerCount());
            }
        }

        // Swap mode takes every touch, and the children receive none of them.
        if (switchLedLayout != null) {
            return switchLedsTouch(ev);
        }

        if (null != layoutPuzzle) {
            touchControlFlag = layoutPuzzle.isAdjustLayoutFlag();
        }
        if (!touchControlFlag) {
            return super.dispatchTouchEvent(ev);
        }


        // getAction() is compared without masking, so secondary pointer actions, which carry a
        // pointer index, match none of these branches and only reach the final dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchSelectHor = null;
            touchSelectVer = null;
            touchSelectTilt = null;
            boolean touchAdjust = false;
            pointF.set(ev.getX(), ev.getY());

            // The first horizontal control whose area contains the touch is taken; a vertical or
            // tilt control can be grabbed by the same down, for example where two dividers cross.
            ArrayList<HorizontalControlLayout> horControls = layoutPuzzle.getHorControls();
            for (HorizontalControlLayout horControl : horControls) {
                if (horControl.contains(ev.getX(), ev.getY())) {
                    touchSelectHor = horControl;
                    touchAdjust = true;
                    System.out.println("DD-Horizontal");
                    break;
                }
            }

            ArrayList<VerticalControlLayout> verControls = layoutPuzzle.getVerControls();
            for (VerticalControlLayout verControl : verControls) {
                if (verControl.contains(ev.getX(), ev.getY())) {
                    touchSelectVer = verControl;
                    touchAdjust = true;
                    System.out.println("DD-Vertical");
                    break;
                }
            }

            // Line geometry is rebuilt before the tilt hit-test, so the tilt controls are tested
            // in their current state.
            if (layoutPuzzle.getTiltControls() != null) {
                updateLineLayout();
            }
            ArrayList<TiltControlLayout> tiltControls = layoutPuzzle.getTiltControls();
            for (TiltControlLayout tiltControl : tiltControls) {
                if (tiltControl.contains(ev.getX(), ev.getY())) {
                    touchSelectTilt = tiltControl;
                    touchAdjust = true;
                    break;
                }
            }
            // Grabbing any control marks the layout as changed and stops the puzzle passing
            // touches to the cells for the rest of the gesture, which makes the final branch
            // consume the event. It also shows the hint overlay.
            if (touchAdjust) {
                changeLayout = true;
                layoutPuzzle.setTouchLayoutFlag(false);
                if (hintControlLayout != null) {
                    hintControlLayout.setVisibility(VISIBLE);
                }
            }

        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // onMove needs the previous point, so it must run before pointF is updated.
            onMove(ev);
            pointF.x = ev.getX();
            pointF.y = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Lets touches reach the cells again. The overlay then stays visible only while a cell
            // is selected.
            layoutPuzzle.setTouchLayoutFlag(true);
            if (selectedLayout != null && hintControlLayout != null) {
                if (selectedLayout.getVisibility() == INVISIBLE) {
                    hintControlLayout.setVisibility(INVISIBLE);
                }
            }
        }

        if (hintControlLayout != null) {
            hintControlLayout.invalidate();
        }

        if (layoutPuzzle.isTouchLayoutFlag()) {
            return super.dispatchTouchEvent(ev);
        } else {
            // While a divider is being dragged, the cells never see the move; requesting layout
            // lets them pick up their new bounds.
            requestLayout();
            return true;
        }
    }

    /**
     * For a divider, the first neighbour on each side is trial-moved into detectorLayout to decide
     * allowChang, and only then does the real divider move. A positive delta moves it through its
     * bottom or right edge method and any other delta through its top or left one. Tilt controls
     * move without a check, and the line geometry is rebuilt at the end.
     */
    private void onMove(MotionEvent ev) {
        CollageConfig collageConfig = CollageConfig.getSingleton();
        // Horizontal; only the first layout on each side is checked, the bottom one decides when present
        float dy = ev.getY() - pointF.y;
        if (touchSelectHor != null) {
            boolean allowChang = true;
            ArrayList<LayoutBase> layoutLines = touchSelectHor.getTopLayouts();
            for (LayoutBase layoutBase : layoutLines) {
                // For the cell above the divider only its bottom edge is trial-moved; a neighbour
                // that is itself a horizontal control is shifted whole, with both edges moved.
                layoutBase.getLocationRect(moveRect);
                detectorLayout.setLocationRect(moveRect);
                if (layoutBase instanceof HorizontalControlLayout) {
                    detectorLayout.changeBottomMobile(dy);
                    detectorLayout.changeTopMobile(dy);
                } else {
                    detectorLayout.changeBottomMobile(dy);
                }

                detectorLayout.getLocationRect(moveRect);
                // The move is refused only when all three hold: the trial height exceeds the
                // minimum size, the top is not negative, and the truncated bottom is past the
                // screen height. With a minimum of 100, a screen of 1000 and a trial rect from 200
                // to 1005, all three hold, so allowChang is false.
                allowChang = !(detectorLayout.getHeight() > collageConfig.getLayoutMinSize() && moveRect.top >= 0 && (int) moveRect.bottom > collageConfig.getScreenHeight());
                break;
            }

            layoutLines = touchSelectHor.getBottomLayouts();
            for (LayoutBase layoutBase : layoutLines) {
                // For the cell below the divider only its top edge is trial-moved, the mirror
                // image of the loop above.
                layoutBase.getLocationRect(moveRect);
                detectorLayout.setLocationRect(moveRect);
                if (layoutBase instanceof HorizontalControlLayout) {
                    detectorLayout.changeBottomMobile(dy);
                    detectorLayout.changeTopMobile(dy);
                } else {
                    detectorLayout.changeTopMobile(dy);
                }

                detectorLayout.getLocationRect(moveRect);
                allowChang = !(detectorLayout.getHeight() > collageConfig.getLayoutMinSize() && moveRect.top >= 0 && (int) moveRect.bottom > collageConfig.getScreenHeight());
                break;
            }

            // When allowChang is true, the sign of dy chooses which edge method of the divider
            // receives the delta.
            if (allowChang) {
                if (dy > 0) {
                    touchSelectHor.changeBottomMobile(dy);
                } else {
                    touchSelectHor.changeTopMobile(dy);
                }
            }
        }
        // Vertical; only the first layout on each side is checked, the right one decides when present
        float dx = ev.getX() - pointF.x;
        if (touchSelectVer != null) {
            boolean allowChang = true;
            // The cell left of the divider has only its right edge trial-moved, and the cell on
            // the right only its left edge, unless the neighbour is a vertical control.
            ArrayList<LayoutBase> layoutLines = touchSelectVer.getLeftLayouts();
            for (LayoutBase layoutBase : layoutLines) {
                layoutBase.getLocationRect(moveRect);
                detectorLayout.setLocationRect(moveRect);
                if (layoutBase instanceof VerticalControlLayout) {
                    detectorLayout.changeLeftMobile(dx);
                    detectorLayout.changeRightMobile(dx);
                } else {
                    detectorLayout.changeRightMobile(dx);
                }
                detectorLayout.getLocationRect(moveRect);
                // The same three-part test as for horizontal dividers, using width and screen
                // width.
                allowChang = !(detectorLayout.getWidth() > collageConfig.getLayoutMinSize() && moveRect.left >= 0 && (int) moveRect.right > collageConfig.getScreenWidth());
                break;
            }

            layoutLines = touchSelectVer.getRightLayouts();
            for (LayoutBase layoutBase : layoutLines) {
                layoutBase.getLocationRect(moveRect);
                detectorLayout.setLocationRect(moveRect);
                if (layoutBase instanceof VerticalControlLayout) {
                    detectorLayout.changeLeftMobile(dx);
                    detectorLayout.changeRightMobile(dx);
                } else {
                    detectorLayout.changeLeftMobile(dx);
                }
                detectorLayout.getLocationRect(moveRect);
                allowChang = !(detectorLayout.getWidth() > collageConfig.getLayoutMinSize() && moveRect.left >= 0 && (int) moveRect.right > collageConfig.getScreenWidth());
                break;
            }
            if (allowChang) {
                if (dx > 0) {
                    touchSelectVer.changeRightMobile(dx);
                } else {
                    touchSelectVer.changeLeftMobile(dx);
                }
            }
        }

        // Tilt
        if (touchSelectTilt != null) {
            // A tilt control takes both deltas, each through the edge method chosen by its sign,
            // with no bounds check.
            if (dx > 0) {
                touchSelectTilt.changeRightMobile(dx);
            } else {
                touchSelectTilt.changeLeftMobile(dx);
            }

            if (dy > 0) {
                touchSelectTilt.changeBottomMobile(dy);
            } else {
                touchSelectTilt.changeTopMobile(dy);
            }
        }

        // Rebuilt after every move so that line-path cells follow the dividers.
        updateLineLayout();
    }

    /**
     * Works in three passes: it clears every line's crossover points, then each line-path cell
     * re-reads its line data and rebuilds its path, then every line recomputes its start and end
     * points. getLayoutLines must not be null here; setLayoutRound and the delayed task in
     * setLayoutPuzzle check this before calling.
     */
    private void updateLineLayout() {
        ArrayList<LayoutLine> layoutLines = layoutPuzzle.getLayoutLines();
        for (LayoutLine layoutLine : layoutLines) {
            layoutLine.clearCrossoverPoints();
        }

        ArrayList<ImageLayout> imageLayouts = layoutPuzzle.getImageLayouts();
        for (ImageLayout imageLayout : imageLayouts) {
            if (imageLayout instanceof LinePathImageLayout) {
                LinePathImageLayout linePathImageLayout = (LinePathImageLayout) imageLayout;
                ((LinePathImageLayout) imageLayout).changeLineData();
                linePathImageLayout.buildPath();
            }
        }

        layoutLines = layoutPuzzle.getLayoutLines();
        for (LayoutLine layoutLine : layoutLines) {
            layoutLine.countSEPoint();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    /**
     * Moves the floating photo by per-event deltas and marks every cell not under the finger as
     * avoided, so only the cell under the finger is drawn without that state. On release it clears
     * the flags and swaps. It always returns true, so no child sees these events.
     */
    public boolean switchLedsTouch(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            pointF.set(ev.getX(), ev.getY());
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - pointF.y;
            if (dy > 0) {
                switchLedLayout.changeBottomMobile(dy);
            } else {
                switchLedLayout.changeTopMobile(dy);
            }

            float dx = ev.getX() - pointF.x;
            if (dx > 0) {
                switchLedLayout.changeRightMobile(dx);
            } else {
                switchLedLayout.changeLeftMobile(dx);
            }

            ArrayList<ImageLayout> imageLayouts = layoutPuzzle.getImageLayouts();
            for (ImageLayout imageLayout : imageLayouts) {
                if (imageLayout.contains(ev.getX(), ev.getY())) {
                    imageLayout.setIsAvoid(false);
                } else {
                    imageLayout.setIsAvoid(true);
                }
                imageLayout.invalidate();
            }
            pointF.x = ev.getX();
            pointF.y = ev.getY();
            this.invalidate();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Stays true when the finger is released outside every cell.
            boolean swapValue = true;
            ArrayList<ImageLayout> imageLayouts = layoutPuzzle.getImageLayouts();
            for (ImageLayout imageLayout : imageLayouts) {
                imageLayout.setIsAvoid(false);
                imageLayout.invalidate();

                // A swap on the direct path clears switchLedLayout, so any later cells that also
                // contain the point are skipped.
                if (switchLedLayout != null && imageLayout.contains(ev.getX(), ev.getY())) {
                    this.swapImageLayout(imageLayout);
                    swapValue = false;
                }
            }

            // Released outside any cell: the floating photo is swapped with its own source cell,
            // which restores that cell.
            if (swapValue && switchLedLayout != null) {
                this.swapImageLayout(switchLedLayout.getImageLayout());
            }

            invalidate();
        }
        return true;
    }

    /**
     * Exchanges the mask flag, mask colour, source uri and filter type between the target cell and
     * the source cell, meaning the floating layout's image layout; the target takes the values
     * reported by the floating layout. The bitmaps then follow one of two paths, depending on how
     * close the two image sizes are.
     */
    private void swapImageLayout(final ImageLayout imageLayout) {
        switchLedLayout.getImageLayout().setIsMaskColor(imageLayout.isMaskColor());
        switchLedLayout.getImageLayout().setMaskColor(imageLayout.getMaskColor());
        switchLedLayout.getImageLayout().setOriImageUri(imageLayout.getOriImageUri());
        switchLedLayout.getImageLayout().setGpuFilterType(imageLayout.getGpuFilterType());

        imageLayout.setIsMaskColor(switchLedLayout.isMaskColor());
        imageLayout.setMaskColor(switchLedLayout.getMaskColor());
        imageLayout.setOriImageUri(switchLedLayout.getOriImageUri());
        imageLayout.setGpuFilterType(switchLedLayout.getGpuFilterType());

        // Compares the smaller image size with the larger one. For 900 and 1000 the ratio is 0.9,
        // so the bitmaps and their display matrices are exchanged directly; for 800 and 1000 the
        // ratio is exactly 0.8, which is not above 0.8, so both are reloaded.
        if (Math.min((float) imageLayout.getImageSize(), (float) switchLedLayout.getImageSize())
                / Math.max((float) imageLayout.getImageSize(), (float) switchLedLayout.getImageSize()) > 0.8) {
            switchLedLayout.getImageLayout().setImageBitmap(imageLayout.getmBitmap(), imageLayout.getDisplayMatrix());
            imageLayout.setImageBitmap(switchLedLayout.getmBitmap(), switchLedLayout.getDisplayMatrix());

            imageLayout.invalidate();
            switchLedLayout.getImageLayout().invalidate();
            // Removing the floating view and clearing the field ends swap mode at once on this
            // path.
            removeView(switchLedLayout);
            switchLedLayout = null;

            return;
        }

        // Reload path: both cells are disposed and their old bitmaps recycled before the new ones
        // are decoded.
        Bitmap bitmap = imageLayout.getmBitmap();
        imageLayout.dispose();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        Bitmap bitmapSw = switchLedLayout.getmBitmap();
        switchLedLayout.dispose();
        if (bitmapSw != null && !bitmapSw.isRecycled()) {
            bitmapSw.recycle();
        }

        // crop2 loads the source cell's new uri at the source cell's size, and crop3 does the same
        // for the target. crop3 runs only from crop2's callback, so the two loads happen one after
        // the other.
        final AsyncBitmapCrop23 crop2 = new AsyncBitmapCrop23();
        crop2.setData(getContext(), switchLedLayout.getImageLayout().getOriImageUri(),
                switchLedLayout.getImageLayout().getImageSize());
        final AsyncBitmapCrop23 crop3 = new AsyncBitmapCrop23();
        crop3.setData(getContext(), imageLayout.getOriImageUri(),
                imageLayout.getImageSize());
        crop2.setOnBitmapCropListener(new OnBitmapCropListener() {
            @Override
            public void onBitmapCropFinish(final Bitmap bmp) {
                // If swap mode has already ended, this callback does nothing and crop3 never
                // starts.
                if (switchLedLayout != null && switchLedLayout.getImageLayout() != null) {
                    GPUFilterType gpuFilterType = switchLedLayout.getImageLayout().getGpuFilterType();
                    // Unfiltered images are set directly. Otherwise the filter runs
                    // asynchronously, and the unfiltered crop is recycled once the filtered copy
                    // arrives. Either way the target's display matrix is used.
                    if (gpuFilterType == GPUFilterType.NOFILTER) {
                        switchLedLayout.getImageLayout().setImageBitmap(bmp, imageLayout.getDisplayMatrix());
                    } else {
                        final ImageLayout layout = switchLedLayout.getImageLayout();
                        GPUFilter.asyncFilterForType(getContext(), bmp, gpuFilterType, new OnPostFilteredListener() {
                            @Override
                            public void postFiltered(Bitmap newbitmap) {
                                if (bmp != null && !bmp.isRecycled()) {
                                    bmp.recycle();
                                }

                                layout.setImageBitmap(newbitmap, imageLayout.getDisplayMatrix());
                            }
                        });
                    }
                    crop3.execute();
                }
            }
        });
        crop3.setOnBitmapCropListener(new OnBitmapCropListener() {
            @Override
            public void onBitmapCropFinish(final Bitmap bmp) {
                // switchLedLayout is cleared only here, after the target has its bitmap or its
                // filtered copy. Until then touches keep going to switchLedsTouch, even though the
                // floating view was removed as soon as loading began.
                if (switchLedLayout != null) {
                    GPUFilterType gpuFilterType = switchLedLayout.getGpuFilterType();
                    if (gpuFilterType == GPUFilterType.NOFILTER) {
                        imageLayout.setImageBitmap(bmp, switchLedLayout.getDisplayMatrix());
                        switchLedLayout = null;
                    } else {
                        // The matrix is read now because the filter callback runs later.
                        final Matrix matrix = switchLedLayout.getDisplayMatrix();
                        GPUFilter.asyncFilterForType(getContext(), bmp, gpuFilterType, new OnPostFilteredListener() {
                            @Override
                            public void postFiltered(Bitmap newbitmap) {
                                if (bmp != null && !bmp.isRecycled()) {
                                    bmp.recycle();
                                }

                                imageLayout.setImageBitmap(newbitmap, matrix);
                                switchLedLayout = null;
                            }
                        });
                    }
                }
            }
        });
        // Starts the chain: crop2's callback then launches crop3.
        crop2.execute();
        removeView(switchLedLayout);
    }


    /**
     * Draws onto the given canvas of width by height: every cell first, then every sticker, the
     * same stacking as the views. While drawing it notes whether any cell is filtered, rounded or
     * shaped by a path mask, then sends two analytics events. It returns nothing.
     */
    public void getResultBitmap(Canvas canvas, int width, int height) {
        boolean isFilter = false;
        boolean isRound = false;
        boolean isIrregular = false;

        ArrayList<ImageLayout> imageLayouts = this.layoutPuzzle.getImageLayouts();
        for (ImageLayout imageLayout : imageLayouts) {
            if (imageLayout.getGpuFilterType() != GPUFilterType.NOFILTER) {
                isFilter = true;
            }

            // Both circle and rounded-rectangle executors count as round.
            if (imageLayout.getLayoutDraw() instanceof CircularDrawExecutor
                    || imageLayout.getLayoutDraw() instanceof RoundRectDrawExecutor) {
                isRound = true;
            }
            if (imageLayout.getLayoutDraw() instanceof PathMaskDrawExecutor) {
                isIrregular = true;
            }
            drawImageLayout(imageLayout, canvas, width, height);
        }

        ArrayList<StickerImageLayout> imageStickers = this.layoutPuzzle.getStickerLayouts();
        for (StickerImageLayout stickerLayout : imageStickers) {
            // Each edge is converted from view to output space with screen2out, using the output
            // size and view size of the same axis.
            RectF locationRect = new RectF();
            stickerLayout.getLocationRect(locationRect);
            CollageConfig collageConfig = CollageConfig.getSingleton();
            RectF rectF = new RectF();
            rectF.left = collageConfig.screen2out(locationRect.left, width, getWidth());
            rectF.top = collageConfig.screen2out(locationRect.top, height, getHeight());
            rectF.right = collageConfig.screen2out(locationRect.right, width, getWidth());
            rectF.bottom = collageConfig.screen2out(locationRect.bottom, height, getHeight());

            Bitmap bitmap = stickerLayout.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                // The whole sticker bitmap is the source rectangle and is stretched to fill the
                // mapped output rectangle.
                Rect earsesRec = new Rect();
                earsesRec.left = 0;
                earsesRec.top = 0;
                earsesRec.right = bitmap.getWidth();
                earsesRec.bottom = bitmap.getHeight();
                canvas.drawBitmap(bitmap, earsesRec, rectF, null);
            }
        }

        // Each of the five keys always gets a value, so the event carries the same set of
        // parameters every time.
        Map<String, String> flurryParams = new HashMap<>();
        if (isFilter) {
            flurryParams.put("isFilter", "YES");
        } else {
            flurryParams.put("isFilter", "NO");
        }

        if (paddingLayout != 0) {
            flurryParams.put("isPadding", "YES");
        } else {
            flurryParams.put("isPadding", "NO");
        }

        if (isRound) {
            flurryParams.put("isRound", "YES");
        } else {
            flurryParams.put("isRound", "NO");
        }

        if (isIrregular) {
            flurryParams.put("isIrregular", "YES");
        } else {
            flurryParams.put("isIrregular", "NO");
        }

        // A square output logs 1:1, and any other size logs 5:4.
        if (width == height) {
            flurryParams.put("isScale", "1:1");
        } else {
            flurryParams.put("isScale", "5:4");
        }

        if (flurryAgentListener != null) {
            flurryAgentListener.logEvent("share4", flurryParams);
        }

        Map<String, String> flurryParams2 = new HashMap<>();
        // The second event carries only the puzzle's name.
        flurryParams2.put("templateName", layoutPuzzle.getName());

        if (flurryAgentListener != null) {
            flurryAgentListener.logEvent("template4", flurryParams2);
        }
    }

    /**
     * Clips the canvas to the cell's shown rectangle mapped to output space. If the cell has a
     * draw executor, that executor draws the cell; otherwise the cell's bitmap is drawn with its
     * view matrix. A mask colour is then painted over the clipped area, and save and restore keep
     * the clip to this cell alone.
     */
    public void drawImageLayout(ImageLayout imageLayout, Canvas canvas, int width, int height) {
        canvas.save();
        RectF rect = new RectF();
        imageLayout.getShowLocationRect(rect);
        CollageConfig collageConfig = CollageConfig.getSingleton();
        RectF lineLeft = new RectF();
        lineLeft.left = collageConfig.screen2out(rect.left, width, getWidth());
        lineLeft.top = collageConfig.screen2out(rect.top, height, getHeight());
        lineLeft.right = collageConfig.screen2out(rect.right, width, getWidth());
        lineLeft.bottom = collageConfig.screen2out(rect.bottom, height, getHeight());
        canvas.clipRect(lineLeft);

        if (imageLayout.getLayoutDraw() != null) {
            imageLayout.getLayoutDraw().drawInBitmap(canvas, width, height, getWidth(), getHeight());
        } else {
            // The cast requires the cell's drawable to be a FastBitmapDrawable; any other drawable
            // type throws ClassCastException.
            FastBitmapDrawable fastBitmapDrawable = (FastBitmapDrawable) imageLayout.getDrawable();
            if (fastBitmapDrawable != null) {
                Bitmap bitmap = fastBitmapDrawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    Matrix ground = imageLayout.getImageViewMatrix();
                    Matrix matrix = new Matrix();
                    matrix.set(ground);
                    // A single factor from the width ratio scales both axes, so this assumes the
                    // output keeps the view's aspect ratio.
                    float s = (float) width / (float) getWidth();

                    // Translating before scaling means the cell's offset is scaled too. With s =
                    // 2, a cell at (100, 50) and an image point at (10, 20), the point goes to
                    // (110, 70) and then to (220, 140).
                    matrix.postTranslate(rect.left, rect.top);
                    matrix.postScale(s, s);
                    canvas.drawBitmap(bitmap, matrix, null);
                }
            }
        }

        // drawColor fills only the current clip, which is this cell's rectangle.
        if (imageLayout.isMaskColor()) {
            canvas.drawColor(imageLayout.getMaskColor());
        }

        canvas.restore();
    }


    /**
     * Posted to the handler so the floating view is added after the current event finishes. It is
     * ignored when the argument is null or another swap is already running, and it marks every
     * cell as avoided until the drag moves.
     */
    public void switchLeds(final SwitchLedsLayout switchLedsLayout) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (switchLedsLayout != null && switchLedLayout == null) {
                    switchLedLayout = switchLedsLayout;
                    addView(switchLedLayout);
                    ArrayList<ImageLayout> imageLayouts = layoutPuzzle.getImageLayouts();
                    for (ImageLayout imageLayout : imageLayouts) {
                        imageLayout.setIsAvoid(true);
                        imageLayout.invalidate();
                    }
                }
            }
        });

    }

    /**
     * Tapping the selected cell again while the frame is visible deselects it: the overlay goes
     * back to ALL and both views hide without animation. Tapping any other cell moves the frame to
     * it and hands over the layout listener, so only the selected cell reports its changes to the
     * frame.
     */
    @Override
    public void onSelectedLayout(ImageLayout childLayout) {
        childLayout.invalidate();
        if (selectedLayout != null && hintControlLayout != null) {
            if (selectedLayout.getVisibility() == VISIBLE && selectedLayout.getSelectedImageLayout() == childLayout) {
                hintControlLayout.setHintControlState(HintControlLayout.HintControlState.ALL);
                selectedLayout.setVisibility(INVISIBLE);
                hintControlLayout.noAnimationVisibility(INVISIBLE);
                if (selectedEditListener != null) {
                    selectedEditListener.onSelectEdit(selectedLayout.getVisibility()
                            == VISIBLE);
                }
            } else {
                RectF rect = new RectF();
                childLayout.getShowLocationRect(rect);
                selectedLayout.setLocationRect(rect);
                ImageLayout indirectImageLayout = selectedLayout.getSelectedImageLayout();
                if (indirectImageLayout != null) {
                    // The previously selected cell stops reporting to the frame.
                    indirectImageLayout.setLayoutListener(null);
                }
                childLayout.setLayoutListener(selectedLayout);
                selectedLayout.setSelectedImageLayout(childLayout);
                hintControlLayout.setHintControlState(HintControlLayout.HintControlState.SINGLE);
                hintControlLayout.setImageLayout(childLayout);

                selectedLayout.setVisibility(VISIBLE);
                hintControlLayout.noAnimationVisibility(VISIBLE);
                hintControlLayout.invalidate();

                if (selectedEditListener != null) {
                    selectedEditListener.onSelectEdit(selectedLayout.getVisibility()
                            == VISIBLE);
                }

            }
        }
    }

    /**
     * Rescales the horizontal geometry by toSizeX. Cells and horizontal dividers have their
     * rectangles scaled, while vertical dividers keep their width and only their centre is moved.
     * The view's width param then comes from sizePoint; no relayout is requested here.
     */
    public void scalingToX(float toSizeX) {
        CollageConfig collageConfig = CollageConfig.getSingleton();
        RectF rect = new RectF();

        // ImageLayout
        ArrayList<ImageLayout> imageLayouts = layoutPuzzle.getImageLayouts();
        for (ImageLayout imageLayout : imageLayouts) {
            imageLayout.getLocationRect(rect);
            collageConfig.scalingRectF(rect, toSizeX, 1);
            RectF rectF = new RectF();
            rectF.left = rect.left * toSizeX;
            imageLayout.setLocationRect(rect);

            if (imageLayout instanceof LinePathImageLayout) {
                LinePathImageLayout linePathImageLayout = (LinePathImageLayout) imageLayout;
                linePathImageLayout.scalingToX(toSizeX);
            }
        }

        // HorizontalControlLayout
        ArrayList<HorizontalControlLayout> horControls = layoutPuzzle.getHorControls();
        for (HorizontalControlLayout horizontalControlLayout : horControls) {
            horizontalControlLayout.getLocationRect(rect);
            collageConfig.scalingRectF(rect, toSizeX, 1);
            horizontalControlLayout.setLocationRect(rect);
        }

        // VerticalControlLayout
        ArrayList<VerticalControlLayout> verControls = layoutPuzzle.getVerControls();
        for (VerticalControlLayout verticalControlLayout : verControls) {
            verticalControlLayout.getLocationRect(rect);
            // The half width is taken before the rectangle changes, so the divider keeps its
            // thickness around the moved centre.
            float ccX = rect.left + rect.width() / 2f;
            ccX = collageConfig.scalingValue(ccX, toSizeX);
            float w = rect.width() / 2f;
            rect.left = ccX - w;
            rect.right = ccX + w;
            verticalControlLayout.setLocationRect(rect);
        }

        // 建立初始宽高
        if (sizePoint == null) {
            // Both axes are seeded together, so a later scalingToY continues from the same
            // starting size.
            sizePoint = new PointF(getWidth(), getHeight());
        }

        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        sizePoint.x = collageConfig.scalingValue(sizePoint.x, toSizeX);
        // Rounded to the nearest pixel: 1079.6 gives (int) 1080.1, which is 1080, and 1079.4 gives
        // 1079.
        layoutParams.width = (int) (sizePoint.x + 0.5f);

        if (hintControlLayout != null) {
            hintControlLayout.scalingToX(toSizeX);
        }
    }


    /**
     * Mirror of scalingToX on the vertical axis: horizontal dividers keep their height and only
     * their centre moves, and the height param comes from sizePoint.
     */
    public void scalingToY(float toSizeY) {
        CollageConfig collageConfig = CollageConfig.getSingleton();
        RectF rect = new RectF();

        // ImageLayout
        ArrayList<ImageLayout> imageLayouts = layoutPuzzle.getImageLayouts();
        for (ImageLayout imageLayout : imageLayouts) {
            imageLayout.getLocationRect(rect);
            collageConfig.scalingRectF(rect, 1, toSizeY);
            imageLayout.setLocationRect(rect);

            if (imageLayout instanceof LinePathImageLayout) {
                LinePathImageLayout linePathImageLayout = (LinePathImageLayout) imageLayout;
                linePathImageLayout.scalingToY(toSizeY);
            }
        }

        // HorizontalControlLayout
        ArrayList<HorizontalControlLayout> horControls = layoutPuzzle.getHorControls();
        for (HorizontalControlLayout horizontalControlLayout : horControls) {
            horizontalControlLayout.getLocationRect(rect);
            // The half height is read before top and bottom change, so the divider's thickness is
            // kept.
            float ccY = rect.top + rect.height() / 2f;
            ccY = collageConfig.scalingValue(ccY, toSizeY);
            float h = rect.height() / 2f;
            rect.top = ccY - h;
            rect.bottom = ccY + h;
            horizontalControlLayout.setLocationRect(rect);
        }

        // VerticalControlLayout
        ArrayList<VerticalControlLayout> verControls = layoutPuzzle.getVerControls();
        for (VerticalControlLayout verticalControlLayout : verControls) {
            verticalControlLayout.getLocationRect(rect);
            collageConfig.scalingRectF(rect, 1, toSizeY);
            verticalControlLayout.setLocationRect(rect);
        }

        // 建立初始宽高
        if (sizePoint == null) {
            sizePoint = new PointF(getWidth(), getHeight());
        }

        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        sizePoint.y = collageConfig.scalingValue(sizePoint.y, toSizeY);
        layoutParams.height = (int) (sizePoint.y + 0.5f);

        if (hintControlLayout != null) {
            hintControlLayout.scalingToY(toSizeY);
        }
    }

    /**
     * Rotates the selected cell's bitmap a quarter turn into a new bitmap, releases the old one,
     * and sets the new one with the previous display matrix and a zoom range of 1 to 4. It does
     * nothing when no cell is selected or the bitmap is missing or recycled.
     */
    public void rotationLayout() {
        if (selectedLayout != null) {
            ImageLayout imageLayout = selectedLayout.getSelectedImageLayout();
            if (imageLayout != null) {
                Bitmap bitmap = imageLayout.getmBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    // createBitmap can return its input unchanged, so the old bitmap is detached
                    // and recycled only when a distinct bitmap came back.
                    if (bitmap != rotatedBitmap && bitmap != null && !bitmap.isRecycled()) {
                        imageLayout.setImageBitmap(null);
                        bitmap.recycle();
                    }
                    imageLayout.setImageBitmap(rotatedBitmap, imageLayout.getDisplayMatrix(), 1f, 4f);
                }
            }
        }
    }

    public void flipHorizontal() {
        if (selectedLayout != null) {
            ImageLayout imageLayout = selectedLayout.getSelectedImageLayout();
            if (imageLayout != null) {
                imageLayout.flipHorizontal();
            }
        }
    }


    public void flipVertical() {
        if (selectedLayout != null) {
            ImageLayout imageLayout = selectedLayout.getSelectedImageLayout();
            if (imageLayout != null) {
                imageLayout.flipVertical();
            }
        }
    }

    public void imageZoomOut() {
        if (selectedLayout != null) {
            ImageLayout imageLayout = selectedLayout.getSelectedImageLayout();
            if (imageLayout != null) {
                // Steps the zoom by 0.15 below the current scale over 100 ms.
                imageLayout.zoomTo(imageLayout.getScale() - 0.15f, 100);
            }
        }
    }

    public void imageZoomIn() {
        if (selectedLayout != null) {
            ImageLayout imageLayout = selectedLayout.getSelectedImageLayout();
            if (imageLayout != null) {
                // Steps the zoom by 0.15 above the current scale over 100 ms.
                imageLayout.zoomTo(imageLayout.getScale() + 0.15f, 100);
            }
        }
    }

    /**
     * Cycles the selected cell's shape. Any shape other than a circle becomes a circle. A circle
     * becomes the path mask for line-path cells, a rounded rectangle when rounding is active, or
     * the plain shape otherwise. Repeated calls therefore alternate between the circle and the
     * cell's base shape.
     */
    public void changeShapeLayout() {
        if (selectedLayout != null) {
            ImageLayout imageLayout = selectedLayout.getSelectedImageLayout();
            if (imageLayout != null) {
                if (!(imageLayout.getLayoutDraw() instanceof CircularDrawExecutor)) {
                    CircularDrawExecutor circularDrawExecutor = new CircularDrawExecutor(imageLayout);
                    imageLayout.setLayoutDraw(circularDrawExecutor);
                } else {
                    if (imageLayout instanceof LinePathImageLayout) {
                        imageLayout.setLayoutDraw(new PathMaskDrawExecutor(imageLayout,
                                ((LinePathImageLayout) imageLayout).getPath()));
                    } else {

                        if (layoutRoundScale != 0) {
                            RoundRectDrawExecutor circularDrawExecutor = new RoundRectDrawExecutor(imageLayout);
                            circularDrawExecutor.setRoundScale(layoutRoundScale);
                            circularDrawExecutor.setRoundSize(layoutPuzzle.getMinRelativelySize());
                            imageLayout.setLayoutDraw(circularDrawExecutor);
                        } else {
                            imageLayout.setLayoutDraw(null);
                        }
                    }
                }
                imageLayout.invalidate();
            }
        }
    }

    /**
     * Stores the padding and passes it to every cell and, when the puzzle has any, to every tilt
     * control.
     */
    public void setAllpadding(float padding) {
        CollageConfig collageConfig = CollageConfig.getSingleton();
        collageConfig.layout2screen(padding);
        paddingLayout = padding;
        ArrayList<ImageLayout> imageLayouts = layoutPuzzle.getImageLayouts();
        for (ImageLayout imageLayout : imageLayouts) {
            imageLayout.setPaddingLayout(padding);
        }

        if (layoutPuzzle.getTiltControls() != null) {
            ArrayList<TiltControlLayout> tiltControlLayouts = layoutPuzzle.getTiltControls();
            for (TiltControlLayout tilt : tiltControlLayouts) {
                tilt.setPadding(padding);
            }
        }
    }

    /**
     * A scale of zero removes rounded-rectangle executors and leaves circles and path masks alone.
     * A nonzero scale gives every plain cell a rounded-rectangle executor, then sets the scale on
     * every rounded cell, including those that were already rounded. Path-based cells receive the
     * value in either case, and line geometry is rebuilt when lines exist.
     */
    public void setLayoutRound(float scale) {
        layoutRoundScale = scale;
        if (scale == 0) {
            ArrayList<ImageLayout> imageLayouts = layoutPuzzle.getImageLayouts();
            for (ImageLayout imageLayout : imageLayouts) {
                if (imageLayout.getLayoutDraw() instanceof RoundRectDrawExecutor) {
                    imageLayout.setLayoutDraw(null);
                    imageLayout.invalidate();
                }
            }
        } else {
            ArrayList<ImageLayout> imageLayouts = layoutPuzzle.getImageLayouts();
            for (ImageLayout imageLayout : imageLayouts) {
                if (imageLayout.getLayoutDraw() == null) {
                    RoundRectDrawExecutor roundRectDrawExecutor = new RoundRectDrawExecutor(imageLayout);
                    roundRectDrawExecutor.setRoundSize(
                            layoutPuzzle.getMinRelativelySize());
                    imageLayout.setLayoutDraw(roundRectDrawExecutor);
                }
            }

            ArrayList<ImageLayout> imageLayoutsSl = layoutPuzzle.getImageLayouts();
            for (ImageLayout imageLayout : imageLayoutsSl) {
                LayoutDrawInterface layoutDrawInterface = imageLayout.getLayoutDraw();
                if (layoutDrawInterface instanceof RoundRectDrawExecutor) {
                    RoundRectDrawExecutor roundRectDrawExecutor = (RoundRectDrawExecutor) layoutDrawInterface;
                    roundRectDrawExecutor.setRoundScale(layoutRoundScale);
                    imageLayout.invalidate();
                }
            }
        }

        ArrayList<ImageLayout> imageLayouts = layoutPuzzle.getImageLayouts();
        for (ImageLayout imageLayout : imageLayouts) {
            if (imageLayout instanceof LinePathImageLayout) {
                LinePathImageLayout linePathImageLayout = (LinePathImageLayout) imageLayout;
                linePathImageLayout.setLayoutRound(scale);
            }
            if (imageLayout instanceof ShapePathImageLayout) {
                ((ShapePathImageLayout) imageLayout).setLayoutRound(scale);
            }
        }

        if (layoutPuzzle.getLayoutLines() != null) {
            updateLineLayout();
        }
    }

    public float getPaddingLayout() {
        return paddingLayout;
    }

    public SelectedLayout getSelectedLayout() {
        return selectedLayout;
    }

    public void setSelectedEditListener(SelectedEditListener listener) {
        selectedEditListener = listener;
    }

    /**
     * Acts only while the selection frame is visible. Exactly Color.WHITE clears the cell's mask,
     * and any other colour, even near-white, becomes the mask that drawImageLayout paints over the
     * cell.
     */
    public void setSeletLayoutColor(int color) {
        if (selectedLayout != null && selectedLayout.getVisibility() == VISIBLE) {
            ImageLayout imageLayout = selectedLayout.getSelectedImageLayout();
            if (imageLayout != null) {
                if (color == Color.WHITE) {
                    imageLayout.setIsMaskColor(false);
                } else {
                    imageLayout.setIsMaskColor(true);
                    imageLayout.setMaskColor(color);
                }
                imageLayout.invalidate();
            }
        }
    }

    /**
     * Hides only the frame. The selected cell stays recorded, and the edit listener is not told.
     */
    public void cancelSelectLayout() {
        if (selectedLayout != null) {
            selectedLayout.setVisibility(INVISIBLE);
        }
    }

    public float getLayoutRoundScale() {
        return layoutRoundScale;
    }

    /**
     * Stores the value only; unlike setLayoutRound, no cell's executor changes.
     */
    public void setLayoutRoundScale(float layoutRoundScale) {
        this.layoutRoundScale = layoutRoundScale;
    }

    public RelativeLayout getSelectedLayoutCan() {
        return selectedLayoutCan;
    }

    /**
     * Takes effect only for puzzles set after this call, because setLayoutPuzzle decides where the
     * frame and overlay are added.
     */
    public void setSelectedLayoutCan(RelativeLayout selectedLayoutCan) {
        this.selectedLayoutCan = selectedLayoutCan;
    }

    public void setFlurryAgentListener(FlurryAgentListener flurryAgentListener) {
        this.flurryAgentListener = flurryAgentListener;
    }
}
