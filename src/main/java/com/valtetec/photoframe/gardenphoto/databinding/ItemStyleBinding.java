/*
 * Inflates or wraps the item_style layout and keeps typed references to its rounded image, its
 * check image and its name text, all found under a LinearLayout root. Both inflate methods end in
 * bind, and callers may also pass an already inflated view to bind directly. bind fails fast with
 * a NullPointerException naming the first absent id, so a binding that is returned never holds a
 * null view.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valtetec.photoframe.gardenphoto.R;

public final class ItemStyleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView imageView;

    @NonNull
    public final ImageView itenCheck;

    @NonNull
    public final TextView nameTextView;

    /**
     * This constructor is private, so bind is the only place that creates instances, and its
     * checks are what back the non-null fields.
     */
    private ItemStyleBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView imageView,
            @NonNull ImageView itenCheck, @NonNull TextView nameTextView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.itenCheck = itenCheck;
        this.nameTextView = nameTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed while attaching is always false, so the inflater can take layout
        // parameters from parent without adding the view; attaching is done below only on request,
        // which means attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStyleBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.imageView;
            // findChildViewById searches the children of the root and their descendants, not the
            // root itself, and returns null when no view has the id.
            RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.itenCheck;
            ImageView itenCheck = ViewBindings.findChildViewById(rootView, id);
            if (itenCheck == null) {
                break missingId;
            }

            id = R.id.nameTextView;
            TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameTextView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ItemStyleBinding((LinearLayout) rootView, imageView, itenCheck, nameTextView);
        }
        // For example, if only the check image is absent, the message ends with
        // "com.valtetec.photoframe.gardenphoto:id/itenCheck".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
