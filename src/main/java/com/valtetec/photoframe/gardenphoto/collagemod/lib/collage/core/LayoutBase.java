package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core;

import android.graphics.RectF;

/**
 * A named rectangle of the collage in view pixels: an image cell or a divider. Dividers keep the
 * layouts on each side of them and move their shared edges.
 */
public interface LayoutBase {
    void setName(String name);

    String getName();

    void setLocationRect(RectF r);

    void getLocationRect(RectF r);

    /**
     * Each change* call moves one edge by a signed pixel delta. For a divider the edge across its
     * length means the whole divider.
     */
    void changeTopMobile(float height);

    void changeBottomMobile(float height);

    void changeLeftMobile(float width);

    void changeRightMobile(float width);

    boolean contains(float x, float y);

    void addTopLayout(LayoutBase layoutBase);

    void addBottomLayout(LayoutBase layoutBase);

    void addLeftLayout(LayoutBase layoutBase);

    void addRightLayout(LayoutBase layoutBase);

    /**
     * Distance between the centres of the two rectangles.
     */
    float centreDistance(LayoutBase layoutBase);
}
