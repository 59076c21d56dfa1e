package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core;

import android.graphics.RectF;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.CollageConfig;

import java.util.ArrayList;

/**
 * A horizontal divider the user drags up and down. The cells above it have their bottom edge
 * moved with it and the cells below their top edge; a vertical divider ending on it has that end
 * moved, and another horizontal divider bound to it moves along whole.
 */
public class HorizontalControlLayout implements LayoutBase {
    private final RectF locationRect = new RectF();
    private String name;
    private final ArrayList<LayoutBase> topLayouts = new ArrayList<>();
    private final ArrayList<LayoutBase> bottomLayouts = new ArrayList<>();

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

    public ArrayList<LayoutBase> getTopLayouts() {
        return topLayouts;
    }

    public ArrayList<LayoutBase> getBottomLayouts() {
        return bottomLayouts;
    }

    @Override
    public void addTopLayout(LayoutBase layoutBase) {
        if (!topLayouts.contains(layoutBase)) {
            topLayouts.add(layoutBase);
        }
    }

    @Override
    public void addBottomLayout(LayoutBase layoutBase) {
        if (!bottomLayouts.contains(layoutBase)) {
            bottomLayouts.add(layoutBase);
        }
    }

    /**
     * Nothing sits beside a horizontal divider.
     */
    @Override
    public void addLeftLayout(LayoutBase layoutBase) {
    }

    @Override
    public void addRightLayout(LayoutBase layoutBase) {
    }

    @Override
    public boolean contains(float x, float y) {
        return locationRect.contains(x, y);
    }

    @Override
    public void changeTopMobile(float height) {
        move(height);
    }

    @Override
    public void changeBottomMobile(float height) {
        move(height);
    }

    /**
     * The ends follow a vertical divider this one meets.
     */
    @Override
    public void changeLeftMobile(float width) {
        locationRect.left += width;
    }

    @Override
    public void changeRightMobile(float width) {
        locationRect.right += width;
    }

    @Override
    public float centreDistance(LayoutBase layoutBase) {
        RectF other = new RectF();
        layoutBase.getLocationRect(other);
        return (float) Math.hypot(locationRect.centerX() - other.centerX(),
                locationRect.centerY() - other.centerY());
    }

    /**
     * The move is refused when it would make a cell on either side lower than the minimum size.
     */
    private void move(float dy) {
        float minSize = CollageConfig.getSingleton().getLayoutMinSize();
        RectF r = new RectF();
        for (LayoutBase layout : topLayouts) {
            layout.getLocationRect(r);
            if (layout instanceof ImageLayout && r.height() + dy < minSize && dy < 0) {
                return;
            }
        }
        for (LayoutBase layout : bottomLayouts) {
            layout.getLocationRect(r);
            if (layout instanceof ImageLayout && r.height() - dy < minSize && dy > 0) {
                return;
            }
        }
        locationRect.offset(0, dy);
        for (LayoutBase layout : topLayouts) {
            if (layout instanceof HorizontalControlLayout) {
                shift(layout, dy);
            } else {
                layout.changeBottomMobile(dy);
            }
        }
        for (LayoutBase layout : bottomLayouts) {
            if (layout instanceof HorizontalControlLayout) {
                shift(layout, dy);
            } else {
                layout.changeTopMobile(dy);
            }
        }
    }

    private static void shift(LayoutBase layout, float dy) {
        RectF r = new RectF();
        layout.getLocationRect(r);
        r.offset(0, dy);
        layout.setLocationRect(r);
    }
}
