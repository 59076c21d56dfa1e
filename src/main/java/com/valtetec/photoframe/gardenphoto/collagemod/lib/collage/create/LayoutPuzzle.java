/*
 * Holds the parts of one built template in separate lists. A builder fills them through the add
 * methods, and the getters hand out the live lists, so a caller's changes to a list show in the
 * puzzle. Beside the lists it keeps the template's extras, its name, the shortest cell side used
 * for corner radii, the flag that routes touches between dividers and cells, and the view it is
 * shown in.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.create;

import com.valtetec.photoframe.gardenphoto.collagemod.Widget.CollageView;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.PuzzleExtras;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.HorizontalControlLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.LayoutLine;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.StickerImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.TiltControlLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.VerticalControlLayout;

import java.util.ArrayList;

/**
 * One built template: its cells, dividers, lines and decorations, in view pixels.
 */
public class LayoutPuzzle {
    private final ArrayList<ImageLayout> imageLayouts = new ArrayList<>();
    private final ArrayList<HorizontalControlLayout> horControls = new ArrayList<>();
    private final ArrayList<VerticalControlLayout> verControls = new ArrayList<>();
    private final ArrayList<TiltControlLayout> tiltControls = new ArrayList<>();
    private final ArrayList<LayoutLine> layoutLines = new ArrayList<>();
    private final ArrayList<StickerImageLayout> stickerLayouts = new ArrayList<>();
    private PuzzleExtras puzzleExtras;
    private String name;
    /**
     * Stays 0 until a builder sets it; SampleLayoutBuilder sets it in getResult, after every cell
     * is built.
     */
    private float minRelativelySize;
    /**
     * Starts true, so cells take touches until a divider drag clears the flag.
     */
    private boolean touchLayoutFlag = true;
    private CollageView collageView;

    /**
     * The add methods do not check for duplicates, so a layout added twice is listed twice.
     */
    public void addImageLayout(ImageLayout layout) {
        imageLayouts.add(layout);
    }

    /**
     * Returns the list itself, not a copy, so adding or removing through it changes the puzzle.
     */
    public ArrayList<ImageLayout> getImageLayouts() {
        return imageLayouts;
    }

    public void addHorizontalControlLayout(HorizontalControlLayout layout) {
        horControls.add(layout);
    }

    public ArrayList<HorizontalControlLayout> getHorControls() {
        return horControls;
    }

    public void addVerticalControlLayout(VerticalControlLayout layout) {
        verControls.add(layout);
    }

    public ArrayList<VerticalControlLayout> getVerControls() {
        return verControls;
    }

    public void addTiltControlLayout(TiltControlLayout layout) {
        tiltControls.add(layout);
    }

    public ArrayList<TiltControlLayout> getTiltControls() {
        return tiltControls;
    }

    public void addLayoutLine(LayoutLine line) {
        layoutLines.add(line);
    }

    public ArrayList<LayoutLine> getLayoutLines() {
        return layoutLines;
    }

    public void addStickerLayout(StickerImageLayout layout) {
        stickerLayouts.add(layout);
    }

    public ArrayList<StickerImageLayout> getStickerLayouts() {
        return stickerLayouts;
    }

    public void setPuzzleExtras(PuzzleExtras puzzleExtras) {
        this.puzzleExtras = puzzleExtras;
    }

    public PuzzleExtras getPuzzleExtras() {
        return puzzleExtras;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The shortest cell side in layout units; corner radii are a share of it.
     */
    public void setMinRelativelySize(float minRelativelySize) {
        this.minRelativelySize = minRelativelySize;
    }

    public float getMinRelativelySize() {
        return minRelativelySize;
    }

    /**
     * A puzzle without dividers has nothing to adjust, so touches go straight to the cells.
     */
    public boolean isAdjustLayoutFlag() {
        // Any one kind of divider is enough: a template with only tilt controls counts as
        // adjustable, and one with cells alone returns false.
        return !horControls.isEmpty() || !verControls.isEmpty() || !tiltControls.isEmpty();
    }

    /**
     * False while a divider is dragged, when the cells must not take the touch.
     */
    public void setTouchLayoutFlag(boolean touchLayoutFlag) {
        this.touchLayoutFlag = touchLayoutFlag;
    }

    public boolean isTouchLayoutFlag() {
        return touchLayoutFlag;
    }

    /**
     * The view that shows this puzzle now.
     */
    public void setCollageView(CollageView collageView) {
        this.collageView = collageView;
    }
}
