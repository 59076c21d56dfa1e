/*
 * A touch flows through onInterceptTouchEvent, which claims a down that hits an icon or a sticker,
 * and then onTouchEvent. There onTouchDown picks an icon, a sticker or nothing and sets
 * currentMode. handleMove applies that mode to the selected sticker's matrix, and onTouchUp
 * reports a click, double tap or drag end. Each gesture snapshots the sticker's matrix into
 * downMatrix when it starts. Every move rebuilds the matrix from that snapshot in moveMatrix, so
 * small errors do not pile up. The list order is the drawing order: the last sticker is on top,
 * which is why findSticker searches backwards.
 */
package com.valtetec.photoframe.gardenphoto.editor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws stickers over its children and lets the finger move them: drag one, pinch it with two
 * fingers, or use the corner icons of the selected one. While locked, touches go to the children
 * and no selection frame is drawn.
 */
public class StickerView extends RelativeLayout {
    /**
     * The gesture in progress. It is set on a down or a second finger, and reset to none on up,
     * pointer up and cancel.
     */
    private static final int ACTION_NONE = 0;
    private static final int ACTION_DRAG = 1;
    private static final int ACTION_ZOOM_WITH_TWO_FINGER = 2;
    private static final int ACTION_ICON = 3;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    private final PointF midPoint = new PointF();
    /**
     * Scratch array shared by dispatchDraw and getIconsOf. It holds four corners as x,y pairs in
     * the order getMappedBoundPoints fills them.
     */
    private final float[] bounds = new float[8];
    /**
     * 14dp. It is used both to draw an icon and to hit-test it, so the touch area matches the
     * drawn circle.
     */
    private final float iconRadius;
    /**
     * The largest move, on each axis, after which a down and up still count as a click.
     */
    private final int touchSlop;

    private Sticker handlingSticker;
    /**
     * Set on every non-null selection and never cleared, so it outlives removeCurrentSticker and
     * taps on empty space.
     */
    private Sticker lastHandlingSticker;
    private BitmapStickerIcon currentIcon;
    private int currentMode = ACTION_NONE;
    private float downX, downY;
    private float oldDistance, oldRotation;
    /**
     * Event time of the previous click, used to detect a double tap.
     */
    private long lastClickTime;
    private boolean locked;
    private boolean constrained;
    private boolean pinchTextScalable = true;
    private OnStickerOperationListener onStickerOperationListener;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 14 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(density);
        iconPaint.setColor(Color.WHITE);
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerTouchOutside();

        void onStickerDoubleTapped(@NonNull Sticker sticker);

        /** The three beauty calls report every touch that reaches this view, in view coordinates. */
        void onTouchDownForBeauty(float x, float y);

        void onTouchDragForBeauty(float x, float y);

        void onTouchUpForBeauty(float x, float y);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so stickers sit above the image and brush layers.
        for (Sticker sticker : stickers) {
            if (sticker.isShow()) {
                sticker.draw(canvas);
            }
        }
        if (locked || handlingSticker == null || !handlingSticker.isShow()) {
            return;
        }
        handlingSticker.getMappedBoundPoints(bounds);
        // The four sides run left-top, right-top, right-bottom, left-bottom and back, which gives
        // a closed frame even when the sticker is turned.
        canvas.drawLine(bounds[0], bounds[1], bounds[2], bounds[3], borderPaint);
        canvas.drawLine(bounds[2], bounds[3], bounds[6], bounds[7], borderPaint);
        canvas.drawLine(bounds[6], bounds[7], bounds[4], bounds[5], borderPaint);
        canvas.drawLine(bounds[4], bounds[5], bounds[0], bounds[1], borderPaint);
        for (BitmapStickerIcon icon : getIconsOf(handlingSticker)) {
            icon.draw(canvas, iconRadius, iconPaint);
        }
    }

    /**
     * The icons that apply to the sticker, placed on its corners. A corner shows the first icon
     * given for it that applies.
     */
    private List<BitmapStickerIcon> getIconsOf(Sticker sticker) {
        List<BitmapStickerIcon> shown = new ArrayList<>();
        // One flag per gravity. An icon gravity outside 0 to 3 would index past this array and
        // past bounds.
        boolean[] cornerTaken = new boolean[4];
        boolean isText = sticker instanceof TextSticker;
        sticker.getMappedBoundPoints(bounds);
        for (BitmapStickerIcon icon : icons) {
            int corner = icon.getGravity();
            if (cornerTaken[corner]
                    || (BitmapStickerIcon.EDIT.equals(icon.getTag()) && !isText)
                    || (BitmapStickerIcon.FLIP.equals(icon.getTag()) && isText)) {
                continue;
            }
            cornerTaken[corner] = true;
            // Gravity picks the corner's pair in bounds: gravity 3, right-bottom, reads bounds[6]
            // and bounds[7].
            icon.setPosition(bounds[corner * 2], bounds[corner * 2 + 1]);
            shown.add(icon);
        }
        return shown;
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null || !handlingSticker.isShow()) {
            return null;
        }
        for (BitmapStickerIcon icon : getIconsOf(handlingSticker)) {
            if (icon.contains(x, y, iconRadius)) {
                return icon;
            }
        }
        return null;
    }

    /**
     * The topmost visible sticker under the point.
     */
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (sticker.isShow() && sticker.contains(x, y)) {
                return sticker;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The view intercepts a down only when it hits something. Otherwise the down goes to the
        // children, such as the brush layer, and reaches onTouchEvent only if none of them takes
        // it.
        if (!locked && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onTouchDownForBeauty(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only with exactly two fingers. Text stickers are left out when
                // pinchTextScalable is false. The midpoint is fixed here, and later moves scale
                // and turn around it.
                if (handlingSticker != null && event.getPointerCount() == 2
                        && (pinchTextScalable || !(handlingSticker instanceof TextSticker))) {
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downMatrix.set(handlingSticker.getMatrix());
                    currentMode = ACTION_ZOOM_WITH_TWO_FINGER;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                invalidate();
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onTouchDragForBeauty(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the zoom. The finger still down does not go back to
                // dragging, because the mode becomes none.
                if (currentMode == ACTION_ZOOM_WITH_TWO_FINGER && handlingSticker != null && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerZoomFinished(handlingSticker);
                }
                currentMode = ACTION_NONE;
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onTouchUpForBeauty(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                currentMode = ACTION_NONE;
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        // Icons are checked before stickers, so a corner icon wins even where it overlaps another
        // sticker.
        currentIcon = findIcon(downX, downY);
        if (currentIcon != null) {
            // Zooming by an icon works around the sticker's centre, from where the finger went down.
            currentMode = ACTION_ICON;
            handlingSticker.getMappedCenterPoint(midPoint);
            oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
            oldRotation = rotation(midPoint.x, midPoint.y, downX, downY);
            downMatrix.set(handlingSticker.getMatrix());
            if (currentIcon.getIconEvent() != null) {
                currentIcon.getIconEvent().onActionDown(this, event);
            }
            return;
        }
        // Every down changes the selection. A down on empty space selects null, which hides the
        // frame but keeps lastHandlingSticker.
        setHandlingSticker(findSticker(downX, downY));
        if (handlingSticker != null) {
            currentMode = ACTION_DRAG;
            downMatrix.set(handlingSticker.getMatrix());
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerTouchedDown(handlingSticker);
            }
        } else {
            currentMode = ACTION_NONE;
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerTouchOutside();
            }
        }
    }

    private void handleMove(MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        switch (currentMode) {
            case ACTION_DRAG:
                moveMatrix.set(downMatrix);
                // The whole offset since the down is applied to the snapshot. A down at (100,100)
                // followed by a move to (130,90) translates the start matrix by (30,-10).
                moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                handlingSticker.setMatrix(moveMatrix);
                if (constrained) {
                    constrainSticker(handlingSticker);
                }
                break;
            case ACTION_ZOOM_WITH_TWO_FINGER:
                // Guards against a move that arrives with fewer than two pointers while the mode
                // is still zoom.
                if (event.getPointerCount() >= 2) {
                    zoomAndRotate(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)),
                            rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
                }
                break;
            case ACTION_ICON:
                if (currentIcon != null && currentIcon.getIconEvent() != null) {
                    currentIcon.getIconEvent().onActionMove(this, event);
                }
                break;
        }
    }

    private void onTouchUp(MotionEvent event) {
        Sticker sticker = handlingSticker;
        if (currentMode == ACTION_ICON && currentIcon != null && currentIcon.getIconEvent() != null) {
            currentIcon.getIconEvent().onActionUp(this, event);
        } else if (currentMode == ACTION_DRAG && sticker != null && onStickerOperationListener != null) {
            // A click means the finger stayed within touchSlop on both axes. A second click within
            // the double-tap timeout also reports a double tap. For example, clicks at 1000 ms and
            // 1200 ms with a 300 ms timeout give a click, then a click and a double tap.
            if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                onStickerOperationListener.onStickerClicked(sticker);
                if (event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                    onStickerOperationListener.onStickerDoubleTapped(sticker);
                }
                // Updated on every click, so a quick third tap counts as another double tap.
                lastClickTime = event.getEventTime();
            } else {
                onStickerOperationListener.onStickerDragFinished(sticker);
            }
        }
        currentMode = ACTION_NONE;
        currentIcon = null;
        invalidate();
    }

    /**
     * Scales and turns the selected sticker around the centre point taken when its zoom icon was
     * pressed, following the finger.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker != null) {
            // Uses the centre, distance and angle stored in onTouchDown when an icon was pressed.
            // It is meant to be called from an icon's onActionMove.
            zoomAndRotate(distance(midPoint.x, midPoint.y, event.getX(), event.getY()),
                    rotation(midPoint.x, midPoint.y, event.getX(), event.getY()));
        }
    }

    private void zoomAndRotate(float newDistance, float newRotation) {
        // A zero start distance, from a finger on the exact centre or two fingers on one point,
        // would divide by zero, so the sticker is left unchanged.
        if (oldDistance == 0) {
            return;
        }
        // A start distance of 100 and a new distance of 150 give scale 1.5. An angle going from 30
        // to 75 degrees turns the sticker 45 degrees about midPoint.
        float scale = newDistance / oldDistance;
        moveMatrix.set(downMatrix);
        moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
        handlingSticker.setMatrix(moveMatrix);
    }

    /**
     * Keeps the sticker's centre inside the view, so a sticker can't be lost off the edge.
     */
    private void constrainSticker(Sticker sticker) {
        PointF center = new PointF();
        sticker.getMappedCenterPoint(center);
        // Each part is non-zero only when the centre is outside the view. A centre at x = -20
        // gives dx = 20, a centre 15 past the right edge gives dx = -15, and a centre inside gives
        // 0.
        float dx = Math.max(0, -center.x) - Math.max(0, center.x - getWidth());
        float dy = Math.max(0, -center.y) - Math.max(0, center.y - getHeight());
        // Applied straight to the sticker's matrix after the drag has already set it.
        sticker.getMatrix().postTranslate(dx, dy);
    }

    public void removeCurrentSticker() {
        Sticker sticker = handlingSticker;
        if (sticker == null) {
            return;
        }
        stickers.remove(sticker);
        // The selection is cleared directly rather than through setHandlingSticker, so
        // lastHandlingSticker still points at the removed sticker.
        handlingSticker = null;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
    }

    public void flipCurrentSticker() {
        if (handlingSticker == null) {
            return;
        }
        handlingSticker.setFlippedHorizontally(!handlingSticker.isFlippedHorizontally());
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(handlingSticker);
        }
        invalidate();
    }

    /**
     * Moves the selected sticker sideways so its centre sits on the view's vertical middle line.
     */
    public void alignCurrentStickerHorizontally() {
        if (handlingSticker == null) {
            return;
        }
        PointF center = new PointF();
        handlingSticker.getMappedCenterPoint(center);
        // Only x moves; the vertical position is kept.
        handlingSticker.getMatrix().postTranslate(getWidth() / 2f - center.x, 0);
        invalidate();
    }

    /**
     * Adds the sticker in the middle of the view and selects it. Before the first layout the size
     * is unknown, so it is added once laid out.
     */
    public void addSticker(Sticker sticker) {
        // Before layout getWidth and getHeight are 0, which would give a zero scale. post() runs
        // the add after the pending layout pass.
        if (isLaidOut()) {
            addStickerImmediately(sticker);
        } else {
            post(() -> addStickerImmediately(sticker));
        }
    }

    /**
     * An image starts at half the view's size. A text keeps its own size unless it is wider or
     * taller than the view.
     */
    private void addStickerImmediately(Sticker sticker) {
        // For a 1000x800 view, a 500x500 image gives fit = min(2, 1.6) = 1.6 and scale 0.8. A
        // 1200x100 text gives fit 0.833 and scale 0.75, while a 300x60 text keeps scale 1.
        float fit = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight());
        float scale = sticker instanceof TextSticker ? Math.min(1f, fit * 0.9f) : fit / 2;
        Matrix matrix = sticker.getMatrix();
        matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        // The translate centres the box, and scaling about the view's centre keeps it centred.
        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        stickers.add(sticker);
        setHandlingSticker(sticker);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
    }

    /**
     * Puts the sticker in the place of the selected one, at the same spot.
     */
    public void replace(Sticker sticker) {
        if (handlingSticker == null) {
            return;
        }
        sticker.setMatrix(handlingSticker.getMatrix());
        sticker.setFlippedHorizontally(handlingSticker.isFlippedHorizontally());
        // The new sticker keeps the old one's place in the list, and so its depth. handlingSticker
        // must be in the list, because indexOf returns -1 otherwise and set throws.
        stickers.set(stickers.indexOf(handlingSticker), sticker);
        setHandlingSticker(sticker);
    }

    /**
     * Selects the sticker, or nothing for null. The last sticker selected is remembered, so it can
     * be found again after the selection is cleared.
     */
    public void setHandlingSticker(Sticker sticker) {
        handlingSticker = sticker;
        if (sticker != null) {
            lastHandlingSticker = sticker;
        }
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public Sticker getLastHandlingSticker() {
        return lastHandlingSticker;
    }

    public void showLastHandlingSticker() {
        if (lastHandlingSticker != null) {
            lastHandlingSticker.setShow(true);
            invalidate();
        }
    }

    /**
     * Returns the live list, so callers that change it change what is drawn and hit-tested.
     */
    public List<Sticker> getStickers() {
        return stickers;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        // Order matters: getIconsOf keeps the first icon that applies for each corner.
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        // Checked only while dragging, not during a pinch or an icon zoom.
        this.constrained = constrained;
    }

    public void setPinchTextScalable(boolean pinchTextScalable) {
        this.pinchTextScalable = pinchTextScalable;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener onStickerOperationListener) {
        this.onStickerOperationListener = onStickerOperationListener;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        // The result is in degrees, from -180 to 180. A change from 170 to -170 gives -340, which
        // turns the sticker the same as +20.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
