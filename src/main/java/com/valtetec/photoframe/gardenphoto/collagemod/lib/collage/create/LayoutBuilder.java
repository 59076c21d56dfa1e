/*
 * Declares the steps a collage template is fed through. The implementation expects puzzle extras
 * first, then lines, then the image, sticker and control layouts, and bindings last, because
 * bindings resolve names against what is already built.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.create;

import android.graphics.Rect;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.ImageExtras;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.PuzzleExtras;

import java.util.List;

public interface LayoutBuilder {
    public void setPuzzleExtras(PuzzleExtras puzzleExtras);
    public void buildLayout(String name, Rect rect, ImageExtras extras);
    public void buildHorizontalControl(String name, Rect rect);
    public void buildVerticalControl(String name, Rect rect);
    public void buildTiltControl(String name, Rect rect,String line);
    /**
     * The implementation stores the boolean as the line's borderFromY flag.
     */
    public void buildPublicLine(String name, Rect rect,boolean isVertical,float minBorder,float maxBorder);
    public void buildPrivateLine(String name,Rect rect);
    public void buildVerticalBinding(String name,List<String> left,List<String> right);
    public void buildHorizontalBinding(String name, List<String> top,List<String> bottom);
    public void buildStickerImageLayout(String name, Rect rect,String filepath);
}
