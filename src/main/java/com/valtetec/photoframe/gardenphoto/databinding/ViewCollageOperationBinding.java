/*
 * Holds typed references to the six child views of the view_collage_operation layout, whose root
 * is a RelativeLayout. inflate creates the layout and passes it to bind. bind finds each child by
 * id in a fixed order and builds the binding only when all six are present; otherwise it throws,
 * naming the first missing id. The fields are set once in the private constructor and never
 * change, so they stay non-null for as long as the binding is held.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.CollageView;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.ShadowBackgroundView;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.view.MyStickerCanvasView;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.view.image.IgnoreRecycleImageView;

public final class ViewCollageOperationBinding implements ViewBinding {
    /**
     * This is the same object as the view given to bind, cast to RelativeLayout, and getRoot
     * returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * bgImage and maskImage share a type and differ only by id, bg_image and mask_image, so bind
     * would not notice if the layout swapped the two.
     */
    @NonNull
    public final IgnoreRecycleImageView bgImage;

    @NonNull
    public final CollageView collageView;

    @NonNull
    public final IgnoreRecycleImageView maskImage;

    @NonNull
    public final RelativeLayout selectLayoutCan;

    @NonNull
    public final ShadowBackgroundView shadowView;

    @NonNull
    public final MyStickerCanvasView surfaceView;

    private ViewCollageOperationBinding(@NonNull RelativeLayout rootView,
            @NonNull IgnoreRecycleImageView bgImage, @NonNull CollageView collageView,
            @NonNull IgnoreRecycleImageView maskImage, @NonNull RelativeLayout selectLayoutCan,
            @NonNull ShadowBackgroundView shadowView, @NonNull MyStickerCanvasView surfaceView) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.collageView = collageView;
        this.maskImage = maskImage;
        this.selectLayoutCan = selectLayoutCan;
        this.shadowView = shadowView;
        this.surfaceView = surfaceView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCollageOperationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCollageOperationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, so parent only shapes the
        // root's layout parameters and the binding wraps the new root, not parent.
        View root = inflater.inflate(R.layout.view_collage_operation, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCollageOperationBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is not found.
        int id;
        // Lookups run in the order bg_image, collage_view, mask_image, select_layout_can,
        // shadow_view, surface_view, so if mask_image and surface_view are both absent, the error
        // names only mask_image.
        missingId: {
            id = R.id.bg_image;
            IgnoreRecycleImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.collage_view;
            CollageView collageView = ViewBindings.findChildViewById(rootView, id);
            if (collageView == null) {
                break missingId;
            }

            id = R.id.mask_image;
            IgnoreRecycleImageView maskImage = ViewBindings.findChildViewById(rootView, id);
            if (maskImage == null) {
                break missingId;
            }

            id = R.id.select_layout_can;
            RelativeLayout selectLayoutCan = ViewBindings.findChildViewById(rootView, id);
            if (selectLayoutCan == null) {
                break missingId;
            }

            id = R.id.shadow_view;
            ShadowBackgroundView shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.surface_view;
            MyStickerCanvasView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            // Casting the root is the last step, so a wrong root type shows up as
            // ClassCastException only once every child has been found.
            return new ViewCollageOperationBinding((RelativeLayout) rootView, bgImage, collageView,
                    maskImage, selectLayoutCan, shadowView, surfaceView);
        }
        // Converts the int id back to its resource name so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
