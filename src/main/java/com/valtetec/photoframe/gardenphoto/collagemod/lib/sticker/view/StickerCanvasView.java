package com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.core.Sticker;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.core.StickerRenderable;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.util.ImageTransformPanel;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.util.StickerStateCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer of stickers drawn over the collage, later ones on top. The selected sticker is the
 * transform panel's sprite: the panel draws its border and buttons and moves, turns and scales it.
 */
public class StickerCanvasView extends View {
    private final List<StickerRenderable> stickers = new ArrayList<>();
    private ImageTransformPanel panel;
    protected StickerStateCallback callback;
    private boolean isRendering;
    /**
     * What a touch outside every sticker returns: true keeps the gesture here, so that tap only
     * clears the selection; false lets it through to the collage below.
     */
    private boolean touchResult;
    private float downX, downY;
    private boolean isTap;
    private Sticker lastTapSticker;
    private long lastTapTime;
    private int touchSlop;

    public StickerCanvasView(Context context) {
        super(context);
        init(context);
    }

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        panel = new ImageTransformPanel(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Nothing is drawn before this is called.
     */
    public void startRender() {
        isRendering = true;
        invalidate();
    }

    public void setStickerCallBack(StickerStateCallback callback) {
        this.callback = callback;
        panel.setmCallback(callback);
    }

    public void setTouchResult(boolean touchResult) {
        this.touchResult = touchResult;
    }

    public ImageTransformPanel getImageTransformPanel() {
        return panel;
    }

    /**
     * Adds the sticker on top with the given starting transform and selects it.
     */
    public void addSticker(Sticker sticker, Matrix rotate, Matrix pan, Matrix scale) {
        StickerRenderable renderable = new StickerRenderable(sticker, rotate, pan, scale);
        stickers.add(renderable);
        panel.setStickerRenderable(renderable);
        invalidate();
    }

    /**
     * Shows the selection panel again after the sticker layer was changed or hidden.
     */
    public void onShow() {
        panel.isVisible = true;
        invalidate();
    }

    public void cancelSelected() {
        panel.setStickerRenderable(null);
        invalidate();
    }

    public List<StickerRenderable> getStickers() {
        return stickers;
    }

    public int getStickersCount() {
        return stickers.size();
    }

    /**
     * The selected sticker, the one the delete button removes, or null.
     */
    public Sticker getCurRemoveSticker() {
        StickerRenderable current = panel.getSprite();
        return current == null ? null : current.getSticker();
    }

    public void removeCurSelectedSticker() {
        StickerRenderable current = panel.getSprite();
        if (current != null) {
            stickers.remove(current);
            panel.setStickerRenderable(null);
        }
        invalidate();
    }

    /**
     * Called after the selected sticker got a bitmap of another size, e.g. an edited text.
     */
    public void replaceCurrentStickerSize(float width, float height) {
        StickerRenderable current = panel.getSprite();
        if (current != null) {
            current.setSize(width, height);
        }
        invalidate();
    }

    /**
     * The stickers alone, at the size of this view, for the saved collage.
     */
    public Bitmap getResultBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (StickerRenderable renderable : stickers) {
            renderable.draw(canvas);
        }
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isRendering) {
            return;
        }
        for (StickerRenderable renderable : stickers) {
            renderable.draw(canvas);
        }
        panel.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float x = event.getX();
        float y = event.getY();
        StickerRenderable current = panel.getSprite();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
            isTap = true;
            if (current != null && panel.isEditButtonClicked((int) x, (int) y)) {
                isTap = false;
                if (callback != null) {
                    callback.editButtonClicked();
                } else {
                    removeCurSelectedSticker();
                }
                invalidate();
                return true;
            }
            // A press on the scale button goes to the panel as it is; anything else picks the
            // topmost sticker under the finger.
            if (current == null || !panel.isTransformButtonClicked((int) x, (int) y)) {
                StickerRenderable hit = findSticker(x, y);
                if (hit == null) {
                    if (current != null) {
                        cancelSelected();
                    }
                    if (callback != null) {
                        callback.noStickerSelected();
                    }
                    return touchResult;
                }
                stickers.remove(hit);
                stickers.add(hit);
                panel.setStickerRenderable(hit);
                if (callback != null) {
                    callback.onImageDown(hit.getSticker());
                }
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                isTap = false;
            }
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            isTap = false;
        }

        current = panel.getSprite();
        if (current == null) {
            return true;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            // The panel commits a gesture only on ACTION_UP.
            MotionEvent up = MotionEvent.obtain(event);
            up.setAction(MotionEvent.ACTION_UP);
            panel.onTouchEvent(up);
            up.recycle();
        } else {
            panel.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_UP && isTap && callback != null) {
            Sticker sticker = current.getSticker();
            long now = event.getEventTime();
            if (sticker == lastTapSticker && now - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                lastTapSticker = null;
                callback.onDoubleClicked();
            } else {
                lastTapSticker = sticker;
                lastTapTime = now;
                callback.stickerSelected(sticker);
            }
        }
        invalidate();
        return true;
    }

    private StickerRenderable findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
