/*
 * Records touch input as strokes while brush mode is on, each holding a path with its own paint
 * or, for magic strokes, a list of bitmap stamps, and redraws them all on every frame. Finished
 * strokes go to a list that undo and redo move between, telling the listener the remaining count,
 * and getDrawBitmap replays the same strokes onto a copy of the photo. Setters only change what
 * the next stroke is made with; strokes already drawn keep their paint.
 */
package com.valtetec.photoframe.gardenphoto.editor.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer the brush tool paints on, above the photo. Strokes are kept as a list, so undo and redo
 * only move them between two lists, and the eraser is a stroke that clears what lies under it in
 * this layer only, never the photo.
 */
public class BrushDrawingView extends View {
    /**
     * Mode values read by newStroke: blur is the colour stroke with a soft edge, and magic draws
     * images instead of a line.
     */
    public static final int BRUSH_MODE_COLOR = 1;
    public static final int BRUSH_MODE_BLUR = 2;
    public static final int BRUSH_MODE_MAGIC = 3;

    /**
     * Strokes in drawing order; the last is the one undo takes.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * Undone strokes, newest last; starting a new stroke empties it.
     */
    private final List<Stroke> redoStrokes = new ArrayList<>();
    /**
     * The stroke under the finger, drawn but not added to strokes until the finger lifts.
     */
    private Stroke currentStroke;

    private boolean brushDrawingMode;
    private boolean eraser;
    private int brushMode = BRUSH_MODE_COLOR;
    private int brushColor = Color.WHITE;
    private float brushSize = 25f;
    private float eraserSize = 50f;
    private DrawBitmapModel drawBitmapModel;
    private OnPhotoEditorListener onPhotoEditorListener;

    private float lastX, lastY;
    /**
     * Path length walked since the last magic stamp, carried between move events.
     */
    private float distanceSinceStamp;
    /**
     * Cycles through the stamp images and is not reset between strokes, so a new stroke continues
     * the sequence.
     */
    private int stampIndex;

    public BrushDrawingView(Context context) {
        super(context);
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        this.brushDrawingMode = brushDrawingMode;
    }

    /**
     * Choosing a brush mode leaves the eraser.
     */
    public void setBrushMode(int brushMode) {
        this.brushMode = brushMode;
        eraser = false;
    }

    public void brushEraser() {
        eraser = true;
        brushDrawingMode = true;
    }

    public void setBrushColor(int brushColor) {
        this.brushColor = brushColor;
    }

    public void setBrushSize(float brushSize) {
        this.brushSize = brushSize;
    }

    public void setBrushEraserSize(float eraserSize) {
        this.eraserSize = eraserSize;
    }

    public void setBrushMagic(DrawBitmapModel drawBitmapModel) {
        this.drawBitmapModel = drawBitmapModel;
    }

    void setOnPhotoEditorListener(OnPhotoEditorListener onPhotoEditorListener) {
        this.onPhotoEditorListener = onPhotoEditorListener;
    }

    public boolean undo() {
        if (strokes.isEmpty()) {
            return false;
        }
        // Moves rather than drops the stroke, so redo brings back the same object.
        redoStrokes.add(strokes.remove(strokes.size() - 1));
        invalidate();
        if (onPhotoEditorListener != null) {
            // Reports how many strokes remain.
            onPhotoEditorListener.onRemoveViewListener(ViewType.BRUSH_DRAWING, strokes.size());
        }
        return true;
    }

    public boolean redo() {
        if (redoStrokes.isEmpty()) {
            return false;
        }
        strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
        invalidate();
        if (onPhotoEditorListener != null) {
            onPhotoEditorListener.onAddViewListener(ViewType.BRUSH_DRAWING, strokes.size());
        }
        return true;
    }

    public void clearAll() {
        strokes.clear();
        redoStrokes.clear();
        currentStroke = null;
        invalidate();
    }

    /**
     * Returns a copy of source with the strokes painted on it at the bitmap's own resolution. The
     * strokes were made over source shown fitted in this view, so they are mapped back through the
     * same fit.
     */
    public Bitmap getDrawBitmap(Bitmap source) {
        // Draws onto a mutable copy, leaving source as it is.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        // Strokes go to a separate transparent layer first so eraser strokes clear only earlier
        // strokes, then the layer is drawn over the copy.
        Bitmap layer = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas layerCanvas = new Canvas(layer);
        layerCanvas.concat(PhotoEditorView.viewToBitmapMatrix(source, getWidth(), getHeight()));
        for (Stroke stroke : strokes) {
            stroke.draw(layerCanvas);
        }
        new Canvas(result).drawBitmap(layer, 0, 0, null);
        layer.recycle();
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A layer of its own, so eraser strokes clear earlier strokes and not the photo below.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (Stroke stroke : strokes) {
            stroke.draw(canvas);
        }
        if (currentStroke != null) {
            currentStroke.draw(canvas);
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false when brush mode is off, so the touch is not consumed here.
        if (!brushDrawingMode) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Starting a stroke drops the redo history, so redo never puts an old stroke on
                // top of newer work.
                redoStrokes.clear();
                currentStroke = newStroke();
                currentStroke.path.moveTo(x, y);
                distanceSinceStamp = 0;
                // A first stamp at the touch point, so a magic tap leaves one image.
                addStamp(x, y);
                lastX = x;
                lastY = y;
                if (onPhotoEditorListener != null) {
                    onPhotoEditorListener.onStartViewChangeListener(ViewType.BRUSH_DRAWING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke == null) {
                    break;
                }
                // Curves to the midpoint of the last and new points with the last point as
                // control, which smooths the corners of raw touch samples.
                currentStroke.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                stampAlong(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentStroke == null) {
                    break;
                }
                // Ending at the touch point also gives a single tap a round dot.
                currentStroke.path.lineTo(x, y);
                strokes.add(currentStroke);
                currentStroke = null;
                if (onPhotoEditorListener != null) {
                    onPhotoEditorListener.onStopViewChangeListener(ViewType.BRUSH_DRAWING);
                    onPhotoEditorListener.onAddViewListener(ViewType.BRUSH_DRAWING, strokes.size());
                }
                break;
            default:
                // Other actions, such as extra pointers, are consumed without redrawing.
                return true;
        }
        invalidate();
        return true;
    }

    private Stroke newStroke() {
        if (eraser) {
            Paint paint = newStrokePaint(eraserSize);
            // CLEAR wipes pixels under the stroke; inside onDraw's layer that means earlier
            // strokes only.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            return new Stroke(paint);
        }
        if (brushMode == BRUSH_MODE_MAGIC) {
            // No paint: the stroke is drawn only from the stamps added as the finger moves.
            return new Stroke(null);
        }
        Paint paint = newStrokePaint(brushSize);
        paint.setColor(brushColor);
        if (brushMode == BRUSH_MODE_BLUR) {
            // The blur radius is half the brush width, so the edge softens in proportion to size.
            paint.setMaskFilter(new BlurMaskFilter(brushSize / 2, BlurMaskFilter.Blur.NORMAL));
        }
        return new Stroke(paint);
    }

    private static Paint newStrokePaint(float size) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(size);
        return paint;
    }

    /**
     * Magic strokes stamp one image every stamp width along the finger's way, whatever its speed.
     */
    private void stampAlong(float x, float y) {
        if (currentStroke.paint != null) {
            return;
        }
        // Stamps are one stamp width apart, since each stamp's longer side is twice brushSize.
        float spacing = brushSize * 2;
        float dx = x - lastX;
        float dy = y - lastY;
        float length = (float) Math.hypot(dx, dy);
        // Distance into this segment where the next stamp falls: with brushSize 25 the spacing is
        // 50, so carrying 20 and moving 100 px puts stamps at 30 and 80 and carries 20 again.
        float travelled = spacing - distanceSinceStamp;
        while (travelled <= length) {
            addStamp(lastX + dx * travelled / length, lastY + dy * travelled / length);
            travelled += spacing;
        }
        // What is left after the last stamp in this segment, so the spacing continues into the
        // next move.
        distanceSinceStamp = length - (travelled - spacing);
    }

    private void addStamp(float x, float y) {
        if (currentStroke.paint != null || drawBitmapModel == null) {
            return;
        }
        List<Bitmap> bitmaps = drawBitmapModel.getLstBitmaps(getContext());
        if (bitmaps.isEmpty()) {
            return;
        }
        Bitmap bitmap = bitmaps.get(stampIndex++ % bitmaps.size());
        // brushSize is the half-extent of the stamp's longer side.
        float half = brushSize;
        // Fits the image into a square of side 2*brushSize by its longer side: a 200×100 image at
        // brushSize 25 scales by 0.125 to a 50×25 box centred on the point.
        float scale = half / Math.max(bitmap.getWidth(), bitmap.getHeight());
        float halfWidth = bitmap.getWidth() * scale;
        float halfHeight = bitmap.getHeight() * scale;
        currentStroke.stamps.add(new Stamp(bitmap, new RectF(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight)));
    }

    private static class Stroke {
        final Path path = new Path();
        /** Null for a magic stroke, which is drawn from its stamps. */
        final Paint paint;
        final List<Stamp> stamps = new ArrayList<>();

        Stroke(Paint paint) {
            this.paint = paint;
        }

        void draw(Canvas canvas) {
            // Eraser and colour strokes never get stamps, since addStamp returns when a paint is
            // set.
            if (paint != null) {
                canvas.drawPath(path, paint);
            }
            for (Stamp stamp : stamps) {
                canvas.drawBitmap(stamp.bitmap, null, stamp.bounds, null);
            }
        }
    }

    private static class Stamp {
        final Bitmap bitmap;
        final RectF bounds;

        Stamp(Bitmap bitmap, RectF bounds) {
            this.bitmap = bitmap;
            this.bounds = bounds;
        }
    }
}
