package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage;

import android.graphics.Path;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;

/**
 * Shows the cell's image in a rounded rectangle. The corner radius is the round size (the
 * puzzle's smallest cell side, in layout units) times the round scale, so every cell of a puzzle
 * gets the same corners.
 */
public class RoundRectDrawExecutor extends ShapeDrawExecutor {
    private float roundScale;
    private float roundSize = CollageConfig.LayoutSize;

    public RoundRectDrawExecutor(ImageLayout imageLayout) {
        super(imageLayout);
    }

    public void setRoundScale(float roundScale) {
        this.roundScale = roundScale;
    }

    public void setRoundSize(float roundSize) {
        this.roundSize = roundSize;
    }

    /**
     * The radius is at most half the shorter side, which makes a circle end of that side.
     */
    @Override
    Path getShapePath(float width, float height) {
        float radius = Math.min(CollageConfig.getSingleton().layout2screen(roundSize * roundScale),
                Math.min(width, height) / 2f);
        Path path = new Path();
        path.addRoundRect(0, 0, width, height, radius, radius, Path.Direction.CW);
        return path;
    }
}
