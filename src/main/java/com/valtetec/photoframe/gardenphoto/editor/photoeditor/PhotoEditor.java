/*
 * Wraps one PhotoEditorView that is built through Builder. Brush calls go straight to the view's
 * BrushDrawingView, filter calls go to the view's GL layer, and saveStickerAsBitmap paints the
 * stickers over the view's current image. The Builder only carries the view and the text-pinch
 * flag. build() reads the brush layer from the view and applies the flag, so the view must exist
 * before build() is called.
 */
package com.valtetec.photoframe.gardenphoto.editor.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.valtetec.photoframe.gardenphoto.editor.sticker.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * The editing commands for one PhotoEditorView: brush, filters and flattening the stickers.
 */
public class PhotoEditor {
    private final PhotoEditorView photoEditorView;
    private final BrushDrawingView brushDrawingView;

    private PhotoEditor(Builder builder) {
        photoEditorView = builder.photoEditorView;
        // Fetched once here, so every brush call reaches the same layer the view draws.
        brushDrawingView = photoEditorView.getBrushDrawingView();
        photoEditorView.setPinchTextScalable(builder.isTextPinchScalable);
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener onPhotoEditorListener) {
        brushDrawingView.setOnPhotoEditorListener(onPhotoEditorListener);
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        brushDrawingView.setBrushDrawingMode(brushDrawingMode);
    }

    /**
     * 1 is the colour brush, 2 the soft (blurred) colour brush and 3 the magic brush.
     */
    public void setBrushMode(int brushMode) {
        brushDrawingView.setBrushMode(brushMode);
    }

    public void setBrushMagic(DrawBitmapModel drawBitmapModel) {
        brushDrawingView.setBrushMagic(drawBitmapModel);
    }

    public void setBrushColor(int color) {
        brushDrawingView.setBrushColor(color);
    }

    public void setBrushSize(float size) {
        brushDrawingView.setBrushSize(size);
    }

    public void setBrushEraserSize(float size) {
        brushDrawingView.setBrushEraserSize(size);
    }

    public void brushEraser() {
        brushDrawingView.brushEraser();
    }

    public void undoBrush() {
        brushDrawingView.undo();
    }

    public void redoBrush() {
        brushDrawingView.redo();
    }

    public void clearBrushAllViews() {
        brushDrawingView.clearAll();
    }

    public void setFilterEffect(String config) {
        photoEditorView.setFilterEffect(config);
    }

    public void setAdjustFilter(String config) {
        photoEditorView.setFilterEffect(config);
    }

    /**
     * Paints the visible stickers onto a copy of the current image at its full size and hands it
     * over on the calling thread.
     */
    public void saveStickerAsBitmap(OnSaveBitmap onSaveBitmap) {
        Bitmap source = photoEditorView.getCurrentBitmap();
        // The copy is a mutable ARGB_8888 bitmap, so the stickers are painted on the copy and the
        // bitmap held by the view is left as it was.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // Stickers are placed in view coordinates, and this matrix turns them into pixels of the
        // full-size image. For a 540x960 view and a 1080x1080 image the fit scale is 0.5 and the
        // image sits 210 down, so the view point (270, 480) lands on pixel (540, 540).
        canvas.concat(PhotoEditorView.viewToBitmapMatrix(source, photoEditorView.getWidth(), photoEditorView.getHeight()));
        // Stickers are drawn in list order, as on screen, so later ones cover earlier ones, and
        // hidden ones are left out.
        List<Sticker> stickers = new ArrayList<>(photoEditorView.getStickers());
        for (Sticker sticker : stickers) {
            if (sticker.isShow()) {
                sticker.draw(canvas);
            }
        }
        onSaveBitmap.onBitmapReady(result);
    }

    public static class Builder {
        private final PhotoEditorView photoEditorView;
        /**
         * Defaults to true, so text stickers pinch like any other sticker unless this is turned
         * off.
         */
        private boolean isTextPinchScalable = true;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.photoEditorView = photoEditorView;
        }

        /**
         * Whether two fingers may zoom and turn a text sticker, as they do any other sticker.
         */
        public Builder setPinchTextScalable(boolean textPinchScalable) {
            isTextPinchScalable = textPinchScalable;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
