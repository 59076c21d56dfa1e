package com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.textview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.text.TextDrawer;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.text.sticker.core.SmallTextSticker;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.view.StickerCanvasView;

/**
 * Puts finished texts on a sticker canvas as text stickers: its own canvas, or the one it is
 * given, such as the collage's sticker layer.
 */
public class ShowTextStickerView extends FrameLayout {
    private StickerCanvasView surfaceView;
    private boolean isTouchResult;

    public ShowTextStickerView(Context context) {
        super(context);
        init();
    }

    public ShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.show_text_view, this, true);
        surfaceView = (StickerCanvasView) findViewById(R.id.text_surface_view);
        surfaceView.startRender();
    }

    public void setStickerCanvasView(StickerCanvasView surfaceView) {
        this.surfaceView = surfaceView;
    }

    /**
     * Whether the canvas keeps touches that miss every sticker once a text has been added.
     */
    public void setIsTouchResult(boolean isTouchResult) {
        this.isTouchResult = isTouchResult;
    }

    /**
     * Adds the text in the middle of the canvas, selected, shrunk if taller than the canvas.
     */
    public void addTextSticker(TextDrawer textDrawer) {
        int width = surfaceView.getWidth();
        int height = surfaceView.getHeight();
        SmallTextSticker sticker = new SmallTextSticker(textDrawer, width);
        float scale = 1f;
        if (height > 0 && sticker.getHeight() > height * 0.9f) {
            scale = height * 0.9f / sticker.getHeight();
        }
        Matrix pan = new Matrix();
        pan.setTranslate((width - sticker.getWidth()) / 2f, (height - sticker.getHeight()) / 2f);
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scale, scale);
        surfaceView.addSticker(sticker, new Matrix(), pan, scaleMatrix);
        surfaceView.setTouchResult(isTouchResult);
    }

    /**
     * The canvas is hidden while a text is edited; this shows it again.
     */
    public void showStickerCanvas() {
        surfaceView.setVisibility(View.VISIBLE);
        surfaceView.onShow();
    }
}
