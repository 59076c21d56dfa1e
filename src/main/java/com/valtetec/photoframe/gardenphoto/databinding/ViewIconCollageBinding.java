/*
 * Binds the view_icon_collage layout: a RelativeLayout root with four children found by the ids
 * bg_image, conteneur, icon_shadow_view and selected_mask. inflate creates the layout and passes
 * it to bind. bind searches for the children in that order and builds the binding only when all
 * four are present; otherwise it throws a NullPointerException with the resource name of the first
 * missing id. bgImage and selectedMask have the same type, so bind tells them apart only by id.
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
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.ShadowBackgroundView;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.view.image.IgnoreRecycleImageView;

public final class ViewIconCollageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final IgnoreRecycleImageView bgImage;

    @NonNull
    public final RelativeLayout conteneur;

    @NonNull
    public final ShadowBackgroundView iconShadowView;

    @NonNull
    public final IgnoreRecycleImageView selectedMask;

    private ViewIconCollageBinding(@NonNull RelativeLayout rootView,
            @NonNull IgnoreRecycleImageView bgImage, @NonNull RelativeLayout conteneur,
            @NonNull ShadowBackgroundView iconShadowView,
            @NonNull IgnoreRecycleImageView selectedMask) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.conteneur = conteneur;
        this.iconShadowView = iconShadowView;
        this.selectedMask = selectedMask;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewIconCollageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewIconCollageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout parameters; a true
        // attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.view_icon_collage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewIconCollageBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is not found.
        int id;
        // If conteneur is missing, icon_shadow_view and selected_mask are never searched, and the
        // message names conteneur.
        missingId: {
            id = R.id.bg_image;
            IgnoreRecycleImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.conteneur;
            RelativeLayout conteneur = ViewBindings.findChildViewById(rootView, id);
            if (conteneur == null) {
                break missingId;
            }

            id = R.id.icon_shadow_view;
            ShadowBackgroundView iconShadowView = ViewBindings.findChildViewById(rootView, id);
            if (iconShadowView == null) {
                break missingId;
            }

            id = R.id.selected_mask;
            IgnoreRecycleImageView selectedMask = ViewBindings.findChildViewById(rootView, id);
            if (selectedMask == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a RelativeLayout fails with
            // ClassCastException only after all four children are found.
            return new ViewIconCollageBinding((RelativeLayout) rootView, bgImage, conteneur,
                    iconShadowView, selectedMask);
        }
        // Converts the id recorded at the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
