package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes the edges of a line-path cell when one of its lines is moved past a threshold: when the
 * moving line's position is above the threshold the greater-than mode applies, otherwise the
 * less-than mode. ADD puts the change lines into the cell's edge list, each right after its
 * previous line; DEL takes them out. This lets a cell gain a corner when a tilted line moves
 * past another line's end, and lose it again when the line comes back.
 * <p>
 * The padding mode says whether the change lines' edges are padded while they are in the cell
 * (ADD, the default) or lie flush (DEL), as for an edge on the collage's outer border.
 */
public class ChangeLineHandler {

    public enum ChangeMode {
        ADD, DEL
    }

    private LinePathImageLayout layout;
    private LayoutLine moveLine;
    private List<LayoutLine> changeLines = new ArrayList<>();
    private int threshold;
    private boolean thresholdFromY;
    private ChangeMode greaterThan;
    private ChangeMode lessThan;
    private ChangeMode paddingMode = ChangeMode.ADD;

    public void setLayout(LinePathImageLayout layout) {
        this.layout = layout;
    }

    public void setMoveLine(LayoutLine moveLine) {
        this.moveLine = moveLine;
    }

    public void setChangeLine(List<LayoutLine> changeLines) {
        this.changeLines = changeLines;
    }

    /**
     * In pixels at the size the puzzle was built at, like the line's own position.
     */
    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Compares the line's y instead of its x.
     */
    public void setThresholdFromY(boolean thresholdFromY) {
        this.thresholdFromY = thresholdFromY;
    }

    public void setGreaterThan(ChangeMode greaterThan) {
        this.greaterThan = greaterThan;
    }

    public void setLessThan(ChangeMode lessThan) {
        this.lessThan = lessThan;
    }

    public void setPaddingMode(ChangeMode paddingMode) {
        this.paddingMode = paddingMode;
    }

    boolean isPadded(LayoutLine line) {
        return paddingMode != ChangeMode.DEL || !changeLines.contains(line);
    }

    /**
     * Updates the cell's edge list in place.
     */
    void changeLine(List<LayoutLine> lines) {
        if (moveLine == null) {
            return;
        }
        ChangeMode mode = moveLine.getPosition(thresholdFromY) > threshold ? greaterThan : lessThan;
        if (mode == ChangeMode.DEL) {
            lines.removeAll(changeLines);
        } else if (mode == ChangeMode.ADD) {
            for (LayoutLine line : changeLines) {
                if (lines.contains(line)) {
                    continue;
                }
                int index = lines.indexOf(line.getPreviousLine());
                lines.add(index + 1, line);
            }
        }
    }
}
