/*
 * Keeps a divider's rect and the neighbours on each side of it. A drag passed to changeLeftMobile
 * or changeRightMobile goes through move. move first checks each image cell on the side that would
 * shrink, and drops the whole drag if one would fall under CollageConfig's minimum size. Otherwise
 * it offsets the divider and passes the change on: neighbouring vertical dividers slide whole, and
 * other neighbours have only their facing edge moved. Top and bottom changes only stretch this
 * divider's own ends.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core;

import android.graphics.RectF;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.CollageConfig;

import java.util.ArrayList;

/**
 * A vertical divider the user drags left and right, the mirror of HorizontalControlLayout: cells
 * on the left have their right edge moved with it, cells on the right their left edge.
 */
public class VerticalControlLayout implements LayoutBase {
    private final RectF locationRect = new RectF();
    private String name;
    private final ArrayList<LayoutBase> leftLayouts = new ArrayList<>();
    private final ArrayList<LayoutBase> rightLayouts = new ArrayList<>();

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setLocationRect(RectF r) {
        locationRect.set(r);
    }

    @Override
    public void getLocationRect(RectF r) {
        r.set(locationRect);
    }

    public ArrayList<LayoutBase> getLeftLayouts() {
        return leftLayouts;
    }

    public ArrayList<LayoutBase> getRightLayouts() {
        return rightLayouts;
    }

    @Override
    public void addLeftLayout(LayoutBase layoutBase) {
        // Duplicates are skipped so that a cell bound twice is not moved twice on one drag.
        if (!leftLayouts.contains(layoutBase)) {
            leftLayouts.add(layoutBase);
        }
    }

    @Override
    public void addRightLayout(LayoutBase layoutBase) {
        if (!rightLayouts.contains(layoutBase)) {
            rightLayouts.add(layoutBase);
        }
    }

    /**
     * Nothing sits above or below a vertical divider.
     */
    @Override
    public void addTopLayout(LayoutBase layoutBase) {
    }

    @Override
    public void addBottomLayout(LayoutBase layoutBase) {
    }

    @Override
    public boolean contains(float x, float y) {
        return locationRect.contains(x, y);
    }

    @Override
    public void changeLeftMobile(float width) {
        move(width);
    }

    @Override
    public void changeRightMobile(float width) {
        move(width);
    }

    /**
     * The ends follow a horizontal divider this one meets.
     */
    @Override
    public void changeTopMobile(float height) {
        locationRect.top += height;
    }

    @Override
    public void changeBottomMobile(float height) {
        locationRect.bottom += height;
    }

    @Override
    public float centreDistance(LayoutBase layoutBase) {
        RectF other = new RectF();
        layoutBase.getLocationRect(other);
        return (float) Math.hypot(locationRect.centerX() - other.centerX(),
                locationRect.centerY() - other.centerY());
    }

    /**
     * The move is refused when it would make a cell on either side narrower than the minimum size.
     */
    private void move(float dx) {
        float minSize = CollageConfig.getSingleton().getLayoutMinSize();
        RectF r = new RectF();
        for (LayoutBase layout : leftLayouts) {
            layout.getLocationRect(r);
            // Only a leftward drag (dx < 0) can narrow the left cells. With a minimum of 100, a
            // left cell 120 wide refuses dx = -30 (width 90) but accepts dx = -20 (100 is not
            // under 100). Neighbours that are not image cells, such as dividers, are not checked.
            if (layout instanceof ImageLayout && r.width() + dx < minSize && dx < 0) {
                return;
            }
        }
        for (LayoutBase layout : rightLayouts) {
            layout.getLocationRect(r);
            if (layout instanceof ImageLayout && r.width() - dx < minSize && dx > 0) {
                return;
            }
        }
        // All checks run before any change, so a refused drag leaves the divider and every cell as
        // they were.
        locationRect.offset(dx, 0);
        for (LayoutBase layout : leftLayouts) {
            // A neighbouring vertical divider is moved through shift, not changeRightMobile,
            // because changeRightMobile would run that divider's own move, with its checks, and
            // pass the drag on to its neighbours.
            if (layout instanceof VerticalControlLayout) {
                shift(layout, dx);
            } else {
                layout.changeRightMobile(dx);
            }
        }
        for (LayoutBase layout : rightLayouts) {
            if (layout instanceof VerticalControlLayout) {
                shift(layout, dx);
            } else {
                layout.changeLeftMobile(dx);
            }
        }
    }

    /**
     * Gets the rect, offsets it and sets it back, which moves that divider without touching the
     * cells bound to it.
     */
    private static void shift(LayoutBase layout, float dx) {
        RectF r = new RectF();
        layout.getLocationRect(r);
        r.offset(dx, 0);
        layout.setLocationRect(r);
    }
}
