/*
 * Binds the item_aspect_ratio layout, a RelativeLayout root with one ImageView,
 * aspectRatioPreview. inflate creates the tree and passes it to bind, which finds the preview by
 * ID and wraps it with the root, so callers read the field instead of searching the tree.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class ItemAspectRatioBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView aspectRatioPreview;

    private ItemAspectRatioBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView aspectRatioPreview) {
        this.rootView = rootView;
        this.aspectRatioPreview = aspectRatioPreview;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAspectRatioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAspectRatioBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflated root take layout params from parent.
        // The optional addView then attaches it and requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_aspect_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAspectRatioBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.aspect_ratio_preview;
            // findChildViewById returns null rather than throwing when no child carries the ID,
            // which sends control to the error path after the block.
            ImageView aspectRatioPreview = ViewBindings.findChildViewById(rootView, id);
            if (aspectRatioPreview == null) {
                break missingId;
            }

            // The root must be a RelativeLayout here, otherwise the cast throws ClassCastException
            // even though the preview was found.
            return new ItemAspectRatioBinding((RelativeLayout) rootView, aspectRatioPreview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
