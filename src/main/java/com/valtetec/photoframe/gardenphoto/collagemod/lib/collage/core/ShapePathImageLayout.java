package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core;

import android.content.Context;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.CollageConfig;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.PathMaskDrawExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * A rectangular cell that shows its image only inside one or more shapes (heart, star...), each
 * placed in the shown rect by its holder.
 */
public class ShapePathImageLayout extends ImageLayout {
    private final List<ShapeMaskHolder> maskHolders = new ArrayList<>();
    /**
     * Local to the shown rect, refilled in place so the mask executor always draws the current
     * shape.
     */
    private final Path drawPath = new Path();
    private float layoutRound;

    public ShapePathImageLayout(Context context) {
        super(context);
        setLayoutDraw(new PathMaskDrawExecutor(this, drawPath));
    }

    public void addMaskHolder(ShapeMaskHolder holder) {
        maskHolders.add(holder);
        buildDrawPath();
    }

    public Path getDrawPath() {
        return drawPath;
    }

    /**
     * Rounds the shape's corners, by the same measure as the other cells' corners.
     */
    public void setLayoutRound(float layoutRound) {
        this.layoutRound = layoutRound;
        buildDrawPath();
    }

    @Override
    protected void updateLocation() {
        super.updateLocation();
        buildDrawPath();
    }

    private void buildDrawPath() {
        RectF show = new RectF();
        getShowLocationRect(show);
        drawPath.reset();
        for (ShapeMaskHolder holder : maskHolders) {
            // A union, so shapes that overlap do not cut holes in each other.
            drawPath.op(holder.getPath(show.width(), show.height()), Path.Op.UNION);
        }
        if (layoutRound != 0 && getLayoutPuzzle() != null) {
            Paint paint = new Paint();
            paint.setPathEffect(new CornerPathEffect(CollageConfig.getSingleton().layout2screen(
                    getLayoutPuzzle().getMinRelativelySize() * layoutRound)));
            Path rounded = new Path();
            paint.getFillPath(drawPath, rounded);
            drawPath.set(rounded);
        }
        invalidate();
    }
}
