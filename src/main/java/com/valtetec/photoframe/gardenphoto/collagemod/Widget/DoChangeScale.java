/*
 * Holds a ChangeScale and forwards each operate call to it with the same view, position, collage
 * view and previously selected view.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.view.View;

public class DoChangeScale {
    private ChangeScale changeScale;

    public DoChangeScale(ChangeScale changeScale) {
        this.changeScale = changeScale;
    }

    public void operate(View flagView, int position, CollageView collageView, View lastSelectView) {
        changeScale.operate(flagView, position, collageView, lastSelectView);

    }
}
