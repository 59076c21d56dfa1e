/*
 * Implements LayoutBase as a bare rectangle whose edges move by the deltas passed to the
 * change*Mobile methods. The neighbour, naming, hit-test and distance methods do nothing or return
 * fixed values: false, null and 0. Width and height are read straight from the current rectangle.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage;

import android.graphics.RectF;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.LayoutBase;

public class DetectorLayout implements LayoutBase {

    /**
     * Values are copied in and out, so callers' RectF objects are never shared with this field.
     */
    private RectF locationRect = new RectF();

    @Override
    public void setLocationRect(RectF r) {
        locationRect.set(r);
    }

    @Override
    public void addTopLayout(LayoutBase layoutBase) {
    }

    @Override
    public void getLocationRect(RectF r) {
        r.set(locationRect);
    }

    @Override
    public void changeTopMobile(float height) {
        // A positive delta moves the top edge down and so reduces the height.
        locationRect.top += height;
    }

    @Override
    public void changeLeftMobile(float width) {
        locationRect.left += width;
    }

    @Override
    public void changeRightMobile(float width) {
        locationRect.right += width;
    }

    @Override
    public void changeBottomMobile(float height) {
        locationRect.bottom += height;
    }

    @Override
    public boolean contains(float x, float y) {
        // Always false, so this layout never reports a touch hit.
        return false;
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
    public void setName(String name) {

    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public float centreDistance(LayoutBase layoutBase) {
        return 0;
    }

    public float getWidth() {
        return locationRect.width();
    }

    public float getHeight() {
        return locationRect.height();
    }
}
