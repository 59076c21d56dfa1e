package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core;

import android.graphics.PointF;
import android.graphics.RectF;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.CollageConfig;

/**
 * A divider along a public line, possibly slanted. Dragging it moves the line on its axis (up and
 * down for a line whose border is taken from y, else left and right), within the line's borders;
 * the line-path cells using the line follow when the collage rebuilds them.
 * <p>
 * It is grabbed within 36 layout units, plus the padding, of the part of the line that cells use.
 */
public class TiltControlLayout implements LayoutBase {
    private static final float TOUCH_RANGE = 36f;

    private final RectF locationRect = new RectF();
    private String name;
    private LayoutLine line;
    private float padding;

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

    public void setLine(LayoutLine line) {
        this.line = line;
    }

    public LayoutLine getLine() {
        return line;
    }

    /**
     * In layout units, like the cells' padding.
     */
    public void setPadding(float padding) {
        this.padding = CollageConfig.getSingleton().layout2screen(padding);
    }

    /**
     * Before the cells have cut the line, the template's rect is the grab area.
     */
    @Override
    public boolean contains(float x, float y) {
        if (line == null || line.getSPoint() == null || line.getEPoint() == null) {
            return locationRect.contains(x, y);
        }
        float range = CollageConfig.getSingleton().layout2screen(TOUCH_RANGE) + padding;
        return distanceToSegment(x, y, line.getSPoint(), line.getEPoint()) <= range;
    }

    @Override
    public void changeLeftMobile(float width) {
        moveX(width);
    }

    @Override
    public void changeRightMobile(float width) {
        moveX(width);
    }

    @Override
    public void changeTopMobile(float height) {
        moveY(height);
    }

    @Override
    public void changeBottomMobile(float height) {
        moveY(height);
    }

    private void moveX(float dx) {
        if (line != null && !line.isBorderFromY()) {
            locationRect.offset(line.moveBy(dx), 0);
        }
    }

    private void moveY(float dy) {
        if (line != null && line.isBorderFromY()) {
            locationRect.offset(0, line.moveBy(dy));
        }
    }

    /**
     * Cells follow the line, not the divider, so it keeps no neighbours.
     */
    @Override
    public void addTopLayout(LayoutBase layoutBase) {
    }

    @Override
    public void addBottomLayout(LayoutBase layoutBase) {
    }

    @Override
    public void addLeftLayout(LayoutBase layoutBase) {
    }

    @Override
    public void addRightLayout(LayoutBase layoutBase) {
    }

    @Override
    public float centreDistance(LayoutBase layoutBase) {
        RectF other = new RectF();
        layoutBase.getLocationRect(other);
        return (float) Math.hypot(locationRect.centerX() - other.centerX(),
                locationRect.centerY() - other.centerY());
    }

    private static float distanceToSegment(float x, float y, PointF a, PointF b) {
        float dx = b.x - a.x;
        float dy = b.y - a.y;
        float lengthSquared = dx * dx + dy * dy;
        float t = lengthSquared == 0 ? 0 : ((x - a.x) * dx + (y - a.y) * dy) / lengthSquared;
        t = Math.max(0, Math.min(1, t));
        return (float) Math.hypot(x - (a.x + t * dx), y - (a.y + t * dy));
    }
}
