package com.valtetec.photoframe.gardenphoto.collagemod.lib.sysbackground.widget.pointer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Frame in the middle of a gallery that marks the chosen item, which a gallery always centres.
 * It lies over the gallery and takes no touches.
 */
public class GalleryPointerView extends View {
    private static final int POINTER_COLOR = 0xFF4285F4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pointerSize;

    public GalleryPointerView(Context context) {
        super(context);
        init();
    }

    public GalleryPointerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(POINTER_COLOR);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Side of the frame in pixels; until set, the frame is as tall as the view.
     */
    public void setPointerSize(int pointerSize) {
        this.pointerSize = pointerSize;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = pointerSize > 0 ? pointerSize : getHeight();
        float half = (size - paint.getStrokeWidth()) / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint);
    }
}
