package com.valtetec.photoframe.gardenphoto.editor.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * One magic brush: the icon shown in the brush list and the images stamped, in turn, along a
 * stroke.
 */
public class DrawBitmapModel {
    private final int mainIcon;
    private final List<Integer> lstIconWhenDrawing;
    private List<Bitmap> lstBitmaps;

    public DrawBitmapModel(int mainIcon, List<Integer> lstIconWhenDrawing) {
        this.mainIcon = mainIcon;
        this.lstIconWhenDrawing = lstIconWhenDrawing;
    }

    public int getMainIcon() {
        return mainIcon;
    }

    /**
     * Decoded on first use and kept, because every stroke stamps the same few images.
     */
    public List<Bitmap> getLstBitmaps(Context context) {
        if (lstBitmaps == null) {
            lstBitmaps = new ArrayList<>();
            for (int icon : lstIconWhenDrawing) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), icon);
                if (bitmap != null) {
                    lstBitmaps.add(bitmap);
                }
            }
        }
        return lstBitmaps;
    }
}
