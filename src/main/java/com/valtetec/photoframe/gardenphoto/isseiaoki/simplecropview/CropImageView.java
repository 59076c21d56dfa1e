/*
 * Shows a bitmap fitted in the view with a crop frame held in bitmap pixels; layoutImage maps it
 * to view coordinates in imageRect and frameRect before each draw and each touch-down. On
 * touch-down hit picks a corner or the inside; later moves go to resize or move, which change the
 * frame in bitmap pixels and trigger a redraw. New bitmaps, mode changes and custom ratios rebuild
 * the frame through resetFrame, animated for mode changes. getCroppedBitmap cuts the frame out of
 * the bitmap, forcing the ratio and keeping it inside the bitmap.
 */
package com.valtetec.photoframe.gardenphoto.isseiaoki.simplecropview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.valtetec.photoframe.gardenphoto.R;

/**
 * Shows a bitmap fitted in the view with a crop frame over it. The frame is kept in the bitmap's
 * own pixels, so cropping does not depend on the view's size. It moves by dragging inside and
 * resizes by its corner handles, keeping the ratio unless the mode is FREE.
 */
public class CropImageView extends AppCompatImageView {

    /**
     * The ids are the values of the scv_crop_mode attribute.
     */
    public enum CropMode {
        FIT_IMAGE(0), RATIO_4_3(1), RATIO_3_4(2), SQUARE(3), RATIO_16_9(4), RATIO_9_16(5), FREE(6), CUSTOM(7);

        /**
         * Must match the scv_crop_mode attribute values; the constructor looks modes up by this
         * id.
         */
        final int id;

        CropMode(int id) {
            this.id = id;
        }
    }

    /**
     * Values of scv_guide_show_mode and scv_handle_show_mode.
     */
    private static final int SHOW_ALWAYS = 1;
    /**
     * Any other value hides the guides or handles, since onDraw only draws them for these two.
     */
    private static final int SHOW_ON_TOUCH = 2;

    private static final int TOUCH_NONE = -1;
    /**
     * Values 0 to 3 are corners returned by hit; TOUCH_MOVE marks the frame's inside.
     */
    private static final int TOUCH_MOVE = 4;

    private Bitmap bitmap;
    /**
     * In bitmap pixels, not view pixels, so it survives view size changes; every edit goes through
     * here.
     */
    private final RectF frame = new RectF();
    private CropMode cropMode = CropMode.FREE;
    private int customRatioX = 1;
    private int customRatioY = 1;

    private final int backgroundColor;
    private final int overlayColor;
    private final int frameColor;
    private final int guideColor;
    private final int handleColor;
    private final float frameStrokeWeight;
    private final float guideStrokeWeight;
    private final float handleSize;
    private final float touchPadding;
    private final float minFrameSize;
    private final float initialFrameScale;
    private final int guideShowMode;
    private final int handleShowMode;
    private final boolean handleShadowEnabled;
    private final boolean cropEnabled;
    private final boolean animationEnabled;
    private final int animationDuration;
    /**
     * Kept so a new resetFrame can cancel a running animation and getCroppedBitmap can end one.
     */
    private ValueAnimator animator;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Both rects are view coordinates recomputed by layoutImage; scale is view pixels per bitmap
     * pixel.
     */
    private final RectF imageRect = new RectF();
    private final RectF frameRect = new RectF();
    private float scale = 1f;
    private int touchArea = TOUCH_NONE;
    private float lastX;
    private float lastY;
    /**
     * True between touch-down on a handle or the frame and lift, and drives the show-on-touch
     * modes.
     */
    private boolean touching;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.scv_CropImageView);
        int mode = a.getInt(R.styleable.scv_CropImageView_scv_crop_mode, CropMode.FREE.id);
        // If no mode has the attribute's id, the field keeps its FREE default.
        for (CropMode cropMode : CropMode.values()) {
            if (cropMode.id == mode) {
                this.cropMode = cropMode;
            }
        }
        backgroundColor = a.getColor(R.styleable.scv_CropImageView_scv_background_color, Color.TRANSPARENT);
        overlayColor = a.getColor(R.styleable.scv_CropImageView_scv_overlay_color, 0xAA1C1C1C);
        frameColor = a.getColor(R.styleable.scv_CropImageView_scv_frame_color, Color.WHITE);
        guideColor = a.getColor(R.styleable.scv_CropImageView_scv_guide_color, 0xBBFFFFFF);
        handleColor = a.getColor(R.styleable.scv_CropImageView_scv_handle_color, Color.WHITE);
        frameStrokeWeight = a.getDimension(R.styleable.scv_CropImageView_scv_frame_stroke_weight, 2 * density);
        guideStrokeWeight = a.getDimension(R.styleable.scv_CropImageView_scv_guide_stroke_weight, density);
        handleSize = a.getDimension(R.styleable.scv_CropImageView_scv_handle_size, 16 * density);
        touchPadding = a.getDimension(R.styleable.scv_CropImageView_scv_touch_padding, 8 * density);
        minFrameSize = a.getDimension(R.styleable.scv_CropImageView_scv_min_frame_size, 50 * density);
        initialFrameScale = a.getFloat(R.styleable.scv_CropImageView_scv_initial_frame_scale, 1f);
        guideShowMode = a.getInt(R.styleable.scv_CropImageView_scv_guide_show_mode, SHOW_ALWAYS);
        handleShowMode = a.getInt(R.styleable.scv_CropImageView_scv_handle_show_mode, SHOW_ALWAYS);
        handleShadowEnabled = a.getBoolean(R.styleable.scv_CropImageView_scv_handle_shadow_enabled, true);
        cropEnabled = a.getBoolean(R.styleable.scv_CropImageView_scv_crop_enabled, true);
        animationEnabled = a.getBoolean(R.styleable.scv_CropImageView_scv_animation_enabled, true);
        animationDuration = a.getInt(R.styleable.scv_CropImageView_scv_animation_duration, 100);
        // Only a BitmapDrawable source is used; other drawable types are ignored.
        Drawable src = a.getDrawable(R.styleable.scv_CropImageView_scv_img_src);
        a.recycle();
        if (src instanceof BitmapDrawable) {
            setImageBitmap(((BitmapDrawable) src).getBitmap());
        }
    }

    /**
     * A new bitmap gets a new frame in the current mode.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        // No animation here, so a new image shows its frame at once.
        resetFrame(false);
    }

    public void setCropMode(CropMode cropMode) {
        this.cropMode = cropMode;
        // Animates from the current frame to the new one.
        resetFrame(true);
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        customRatioX = ratioX;
        customRatioY = ratioY;
        // The ratio is stored before the mode change, so resetFrame already sees the new ratio.
        setCropMode(CropMode.CUSTOM);
    }

    /**
     * The part of the bitmap under the frame. With a fixed ratio the height follows from the
     * rounded width, so 1:1 always gives a square.
     */
    public Bitmap getCroppedBitmap() {
        // Without a bitmap, or with cropping disabled, the same bitmap object is returned uncut.
        if (bitmap == null || !cropEnabled) {
            return bitmap;
        }
        if (animator != null && animator.isRunning()) {
            // end() jumps the animation to its last value, so the frame cut is the target, not a
            // midway one.
            animator.end();
        }
        int iw = bitmap.getWidth();
        int ih = bitmap.getHeight();
        int w = Math.max(1, Math.round(frame.width()));
        int h = Math.max(1, Math.round(frame.height()));
        float[] ratio = ratio();
        if (ratio != null) {
            // Example: RATIO_4_3 with a frame 401.2 wide gives w = 401 and h = round(300.75) =
            // 301.
            h = Math.max(1, Math.round(w * ratio[1] / ratio[0]));
        }
        w = Math.min(w, iw);
        h = Math.min(h, ih);
        // Keeps the cut inside the bitmap: with width 1000, w = 401 and frame.left 600.3 gives x =
        // min(599, 600) = 599.
        int x = Math.max(0, Math.min(iw - w, Math.round(frame.left)));
        int y = Math.max(0, Math.min(ih - h, Math.round(frame.top)));
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    /**
     * Width and height of the ratio, or null when the frame is free.
     */
    private float[] ratio() {
        switch (cropMode) {
            case FIT_IMAGE:
                // Uses the bitmap's own proportions; every caller has already checked that the
                // bitmap is not null.
                return new float[]{bitmap.getWidth(), bitmap.getHeight()};
            case RATIO_4_3:
                return new float[]{4, 3};
            case RATIO_3_4:
                return new float[]{3, 4};
            case SQUARE:
                return new float[]{1, 1};
            case RATIO_16_9:
                return new float[]{16, 9};
            case RATIO_9_16:
                return new float[]{9, 16};
            case CUSTOM:
                return new float[]{customRatioX, customRatioY};
            default:
                return null;
        }
    }

    /**
     * The largest frame of the ratio that fits the bitmap, scaled by scv_initial_frame_scale and
     * centred.
     */
    private void resetFrame(boolean animate) {
        if (bitmap == null) {
            return;
        }
        float iw = bitmap.getWidth();
        float ih = bitmap.getHeight();
        float fw = iw;
        float fh = ih;
        float[] ratio = ratio();
        if (ratio != null) {
            // A 1200×800 bitmap in SQUARE is wider than 1:1, so fw = 800 and the frame is 800×800
            // at left 200; in RATIO_16_9, 1.5 < 1.78, so fh = 1200 × 9 / 16 = 675.
            if (iw / ih > ratio[0] / ratio[1]) {
                fw = ih * ratio[0] / ratio[1];
            } else {
                fh = iw * ratio[1] / ratio[0];
            }
        }
        fw *= initialFrameScale;
        fh *= initialFrameScale;
        RectF target = new RectF((iw - fw) / 2, (ih - fh) / 2, (iw + fw) / 2, (ih + fh) / 2);
        if (animator != null) {
            // Stops an older animation so two do not write the frame at once; the frame stays
            // where it was.
            animator.cancel();
        }
        if (animate && animationEnabled) {
            // A copy is needed because frame itself changes on every animation step.
            RectF from = new RectF(frame);
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(animationDuration);
            animator.addUpdateListener(animation -> {
                float t = (float) animation.getAnimatedValue();
                // Each edge moves linearly from its start to its target as t goes from 0 to 1.
                frame.set(from.left + (target.left - from.left) * t, from.top + (target.top - from.top) * t,
                        from.right + (target.right - from.right) * t, from.bottom + (target.bottom - from.bottom) * t);
                invalidate();
            });
            animator.start();
        } else {
            frame.set(target);
            invalidate();
        }
    }

    /**
     * Fits the bitmap inside the view, leaving room for the handles at its edges.
     */
    private void layoutImage() {
        float pad = handleSize;
        // The bitmap is fitted into the view minus one handle size on each side: a 1080×1080 view,
        // 48 px handles and a 1200×800 bitmap give min(984/1200, 984/800) = 0.82, so the image is
        // 984×656 at left 48, top 212.
        scale = Math.min((getWidth() - 2 * pad) / bitmap.getWidth(), (getHeight() - 2 * pad) / bitmap.getHeight());
        float left = (getWidth() - bitmap.getWidth() * scale) / 2;
        float top = (getHeight() - bitmap.getHeight() * scale) / 2;
        imageRect.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        // Same scale and offset as the image, so the frame lines up with the bitmap on screen.
        frameRect.set(left + frame.left * scale, top + frame.top * scale, left + frame.right * scale, top + frame.bottom * scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !cropEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Refreshing here means hit testing and the scale used by later moves match the
                // current view size.
                layoutImage();
                touchArea = hit(event.getX(), event.getY());
                if (touchArea == TOUCH_NONE) {
                    // Returning false on the down event means the rest of this gesture is not
                    // delivered to this view.
                    return false;
                }
                touching = true;
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchArea == TOUCH_MOVE) {
                    // Moving uses the change since the last event, while resizing uses the
                    // finger's absolute position; both are turned into bitmap pixels by dividing
                    // by scale.
                    move((event.getX() - lastX) / scale, (event.getY() - lastY) / scale);
                } else if (touchArea != TOUCH_NONE) {
                    resize(touchArea, (event.getX() - imageRect.left) / scale, (event.getY() - imageRect.top) / scale);
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                touchArea = TOUCH_NONE;
                invalidate();
                return true;
        }
        return false;
    }

    /**
     * Corners are numbered 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
     */
    private int hit(float x, float y) {
        // Corners are tested first with a circular reach of handle size plus padding, so a touch
        // near a corner resizes even when it is also inside the frame.
        float reach = handleSize + touchPadding;
        for (int corner = 0; corner < 4; corner++) {
            // Even corners are on the left and corners 0 and 1 on top, the same numbering onDraw
            // and resize use.
            float cx = corner % 2 == 0 ? frameRect.left : frameRect.right;
            float cy = corner < 2 ? frameRect.top : frameRect.bottom;
            if (Math.hypot(x - cx, y - cy) <= reach) {
                return corner;
            }
        }
        return frameRect.contains(x, y) ? TOUCH_MOVE : TOUCH_NONE;
    }

    private void move(float dx, float dy) {
        // Limits the shift so the frame stays inside the bitmap: with frame.left at 10, a dx of
        // -30 becomes -10.
        dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, dx));
        dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    /**
     * Moves one corner to the point (in bitmap pixels) while the opposite corner stays put.
     */
    private void resize(int corner, float px, float py) {
        int iw = bitmap.getWidth();
        int ih = bitmap.getHeight();
        // -1 means the dragged corner is on the left or top; the anchor is then the opposite right
        // or bottom edge.
        int sx = corner % 2 == 0 ? -1 : 1;
        int sy = corner < 2 ? -1 : 1;
        float ax = sx > 0 ? frame.left : frame.right;
        float ay = sy > 0 ? frame.top : frame.bottom;
        // Largest size that stays inside the bitmap when growing away from the anchor.
        float maxW = sx > 0 ? iw - ax : ax;
        float maxH = sy > 0 ? ih - ay : ay;
        // minFrameSize is in view pixels, so it is divided by scale; capping by the maximum keeps
        // min no larger than max near an edge.
        float minW = Math.min(minFrameSize / scale, maxW);
        float minH = Math.min(minFrameSize / scale, maxH);
        // Signed distance from the anchor; dragging past the anchor gives a negative value, which
        // the clamps lift to the minimum, so the frame never turns inside out.
        float w = sx * (px - ax);
        float h = sy * (py - ay);
        float[] ratio = ratio();
        if (ratio == null) {
            w = Math.max(minW, Math.min(maxW, w));
            h = Math.max(minH, Math.min(maxH, h));
        } else {
            // Takes the larger width implied by finger width or height, then applies both minimums
            // and maximums: for 4:3, k = 0.75, finger 200×180 gives w = 240; with maxW 500 and
            // maxH 150, w drops to 200 and h = 150.
            float k = ratio[1] / ratio[0];
            w = Math.max(w, h / k);
            w = Math.max(w, Math.max(minW, minH / k));
            w = Math.min(w, Math.min(maxW, maxH / k));
            h = w * k;
        }
        // Rebuilds the frame from the fixed anchor outward in the drag direction.
        frame.set(sx > 0 ? ax : ax - w, sy > 0 ? ay : ay - h, sx > 0 ? ax + w : ax, sy > 0 ? ay + h : ay);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is painted even when there is no bitmap.
        canvas.drawColor(backgroundColor);
        if (bitmap == null) {
            return;
        }
        layoutImage();
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        if (!cropEnabled) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(overlayColor);
        // Above and below span the full image width, the sides only the frame's height, so the
        // four overlay bands never overlap.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frameRect.top, paint);
        canvas.drawRect(imageRect.left, frameRect.bottom, imageRect.right, imageRect.bottom, paint);
        canvas.drawRect(imageRect.left, frameRect.top, frameRect.left, frameRect.bottom, paint);
        canvas.drawRect(frameRect.right, frameRect.top, imageRect.right, frameRect.bottom, paint);

        paint.setStyle(Paint.Style.STROKE);
        if (guideShowMode == SHOW_ALWAYS || (guideShowMode == SHOW_ON_TOUCH && touching)) {
            paint.setColor(guideColor);
            paint.setStrokeWidth(guideStrokeWeight);
            // Two lines each way split the frame into thirds.
            for (int i = 1; i < 3; i++) {
                float x = frameRect.left + frameRect.width() * i / 3;
                float y = frameRect.top + frameRect.height() * i / 3;
                canvas.drawLine(x, frameRect.top, x, frameRect.bottom, paint);
                canvas.drawLine(frameRect.left, y, frameRect.right, y, paint);
            }
        }
        paint.setColor(frameColor);
        paint.setStrokeWidth(frameStrokeWeight);
        canvas.drawRect(frameRect, paint);

        if (handleShowMode == SHOW_ALWAYS || (handleShowMode == SHOW_ON_TOUCH && touching)) {
            paint.setStyle(Paint.Style.FILL);
            float radius = handleSize / 2;
            for (int corner = 0; corner < 4; corner++) {
                float cx = corner % 2 == 0 ? frameRect.left : frameRect.right;
                float cy = corner < 2 ? frameRect.top : frameRect.bottom;
                if (handleShadowEnabled) {
                    // A semi-transparent circle a quarter radius larger and lower than the handle
                    // gives its shadow.
                    paint.setColor(0x66000000);
                    canvas.drawCircle(cx, cy + radius / 4, radius + radius / 4, paint);
                }
                paint.setColor(handleColor);
                canvas.drawCircle(cx, cy, radius, paint);
            }
        }
    }
}
