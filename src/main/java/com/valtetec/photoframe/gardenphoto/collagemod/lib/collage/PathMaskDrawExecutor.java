package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage;

import android.graphics.Path;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;

/**
 * Shows the cell's image inside a path in the cell's own pixels, such as a line-path cell's
 * outline. The path is kept by reference, so the outline the cell rebuilds is what gets drawn.
 */
public class PathMaskDrawExecutor extends ShapeDrawExecutor {
    private final Path path;

    public PathMaskDrawExecutor(ImageLayout imageLayout, Path path) {
        super(imageLayout);
        this.path = path;
    }

    @Override
    Path getShapePath(float width, float height) {
        return path;
    }
}
