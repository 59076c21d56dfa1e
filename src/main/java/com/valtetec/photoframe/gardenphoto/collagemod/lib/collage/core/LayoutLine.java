package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * An edge of line-path cells: the infinite line through two points. The points are kept at the
 * size the puzzle was built at; the cells give the line their current x and y scale, so a line
 * shared by several cells is scaled once however many of them scale it.
 * <p>
 * Each rebuild records where cells cut the line (crossover points); countSEPoint then takes the
 * outermost two as the visible segment, which the tilt divider is grabbed by.
 */
public class LayoutLine implements Cloneable {
    private String name;
    private PointF startPoint;
    private PointF endPoint;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private boolean isPublic;
    private boolean borderFromY;
    private float minBorder;
    private float maxBorder;
    private LayoutLine previousLine;
    private List<PointF> crossoverPoints = new ArrayList<>();
    private PointF sPoint;
    private PointF ePoint;

    public LayoutLine(String name, float x1, float y1, float x2, float y2) {
        this.name = name;
        this.startPoint = new PointF(x1, y1);
        this.endPoint = new PointF(x2, y2);
    }

    String getName() {
        return name;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    /**
     * True when the line is moved up and down (its position is a y), false for left and right.
     */
    public void setBorderFromY(boolean borderFromY) {
        this.borderFromY = borderFromY;
    }

    boolean isBorderFromY() {
        return borderFromY;
    }

    public void setMinBorder(float minBorder) {
        this.minBorder = minBorder;
    }

    public void setMaxBorder(float maxBorder) {
        this.maxBorder = maxBorder;
    }

    /**
     * The line after which a handler inserts this one in a cell's edge list.
     */
    public void setPreviousLine(LayoutLine previousLine) {
        this.previousLine = previousLine;
    }

    LayoutLine getPreviousLine() {
        return previousLine;
    }

    void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    PointF getStartPoint() {
        return new PointF(startPoint.x * scaleX, startPoint.y * scaleY);
    }

    PointF getEndPoint() {
        return new PointF(endPoint.x * scaleX, endPoint.y * scaleY);
    }

    /**
     * Position of the line's middle on the y or x axis, at build size; thresholds and borders are
     * compared with it.
     */
    float getPosition(boolean fromY) {
        return fromY ? (startPoint.y + endPoint.y) / 2f : (startPoint.x + endPoint.x) / 2f;
    }

    /**
     * Moves the line along its axis by a pixel delta on screen. When min and max borders are set,
     * the middle of the line stays between them. Returns the part of the delta that was applied.
     */
    float moveBy(float delta) {
        float scale = borderFromY ? scaleY : scaleX;
        float d = delta / scale;
        float position = getPosition(borderFromY);
        if (maxBorder > minBorder) {
            d = Math.max(minBorder - position, Math.min(maxBorder - position, d));
        }
        if (borderFromY) {
            startPoint.y += d;
            endPoint.y += d;
        } else {
            startPoint.x += d;
            endPoint.x += d;
        }
        return d * scale;
    }

    /**
     * Only public lines can be grabbed, so only they keep crossover points.
     */
    void addCrossoverPoint(PointF point) {
        if (isPublic) {
            crossoverPoints.add(new PointF(point.x, point.y));
        }
    }

    public void clearCrossoverPoints() {
        crossoverPoints.clear();
    }

    /**
     * Takes the two crossover points furthest apart along the line's direction as its visible
     * start and end. With fewer than two points both stay null.
     */
    public void countSEPoint() {
        sPoint = null;
        ePoint = null;
        if (crossoverPoints.size() < 2) {
            return;
        }
        float dx = endPoint.x * scaleX - startPoint.x * scaleX;
        float dy = endPoint.y * scaleY - startPoint.y * scaleY;
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (PointF point : crossoverPoints) {
            float t = point.x * dx + point.y * dy;
            if (t < min) {
                min = t;
                sPoint = point;
            }
            if (t > max) {
                max = t;
                ePoint = point;
            }
        }
    }

    public PointF getSPoint() {
        return sPoint;
    }

    public PointF getEPoint() {
        return ePoint;
    }

    /**
     * Points and crossover points are copied, so the clone moves and scales on its own.
     */
    @Override
    public LayoutLine clone() throws CloneNotSupportedException {
        LayoutLine line = (LayoutLine) super.clone();
        line.startPoint = new PointF(startPoint.x, startPoint.y);
        line.endPoint = new PointF(endPoint.x, endPoint.y);
        line.crossoverPoints = new ArrayList<>();
        line.sPoint = null;
        line.ePoint = null;
        return line;
    }

    /**
     * Lines are equal by name, so a name-only probe finds the built line with indexOf.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LayoutLine)) {
            return false;
        }
        LayoutLine other = (LayoutLine) o;
        return name == null ? other.name == null : name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
