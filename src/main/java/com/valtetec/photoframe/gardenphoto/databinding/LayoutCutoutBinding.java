/*
 * Inflates or wraps the layout_cutout layout and binds a background view for the progress bar, a
 * CutoutView, an edit image and a ProgressBar, all under a LinearLayout root. Both inflate methods
 * hand the inflated view to bind. bind finds the four children in the order bg_progressbar,
 * cutout_view, img_edit, progressBar, and throws a NullPointerException naming the first absent
 * one.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.CutoutView;

public final class LayoutCutoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field is typed as a plain View, so any view class in the layout with this id satisfies
     * the lookup.
     */
    @NonNull
    public final View bgProgressbar;

    /**
     * The lookup result is assigned to CutoutView without a check, so a view of another class with
     * this id causes ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final CutoutView cutoutView;

    @NonNull
    public final ImageView imgEdit;

    @NonNull
    public final ProgressBar progressBar;

    private LayoutCutoutBinding(@NonNull LinearLayout rootView, @NonNull View bgProgressbar,
            @NonNull CutoutView cutoutView, @NonNull ImageView imgEdit, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.bgProgressbar = bgProgressbar;
        this.cutoutView = cutoutView;
        this.imgEdit = imgEdit;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCutoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCutoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Layout parameters come from parent, while attaching waits for the flag below, which
        // requires a non-null parent when true.
        View root = inflater.inflate(R.layout.layout_cutout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCutoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported when several views are
            // absent; here bg_progressbar is checked first.
            id = R.id.bg_progressbar;
            View bgProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (bgProgressbar == null) {
                break missingId;
            }

            id = R.id.cutout_view;
            CutoutView cutoutView = ViewBindings.findChildViewById(rootView, id);
            if (cutoutView == null) {
                break missingId;
            }

            id = R.id.img_edit;
            ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
            if (imgEdit == null) {
                break missingId;
            }

            // The id is named progressBar, not progress_bar, so the message for a missing bar ends
            // with ":id/progressBar".
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root of the layout must be a LinearLayout for this cast to succeed.
            return new LayoutCutoutBinding((LinearLayout) rootView, bgProgressbar, cutoutView, imgEdit, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
