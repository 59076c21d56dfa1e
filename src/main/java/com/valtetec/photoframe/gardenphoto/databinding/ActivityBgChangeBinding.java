/*
 * Binds the background change screen: a back image, two recycler views, two text labels and two
 * plain views, all found under a LinearLayout root. Inflation from R.layout.activity_bg_change and
 * direct binding of an existing tree both pass through bind, the one place where ids are resolved.
 * bind checks the seven ids one after another and stops at the first null. A layout lacking
 * several of them therefore reports only the earliest in this order, with back_bgChange checked
 * first and stroke_gal last.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class ActivityBgChangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backBgChange;

    @NonNull
    public final RecyclerView bgRecyclerview;

    @NonNull
    public final TextView bgcBackground;

    @NonNull
    public final TextView bgcGallery;

    @NonNull
    public final RecyclerView galRecyclerview;

    /**
     * Typed only as View, so callers get no widget-specific methods on it; strokeGal is typed the
     * same way.
     */
    @NonNull
    public final View strokeBg;

    @NonNull
    public final View strokeGal;

    private ActivityBgChangeBinding(@NonNull LinearLayout rootView,
                                    @NonNull ImageView backBgChange, @NonNull RecyclerView bgRecyclerview,
                                    @NonNull TextView bgcBackground, @NonNull TextView bgcGallery,
                                    @NonNull RecyclerView galRecyclerview, @NonNull View strokeBg,
                                    @NonNull View strokeGal) {
        this.rootView = rootView;
        this.backBgChange = backBgChange;
        this.bgRecyclerview = bgRecyclerview;
        this.bgcBackground = bgcBackground;
        this.bgcGallery = bgcGallery;
        this.galRecyclerview = galRecyclerview;
        this.strokeBg = strokeBg;
        this.strokeGal = strokeGal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Single-argument form: with no parent, the root is inflated without parent-derived layout
     * params and is left unattached.
     */
    @NonNull
    public static ActivityBgChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBgChangeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bg_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBgChangeBinding bind(@NonNull View rootView) {


        // Example: if bgRecyclerview is present but bgcBackground is not, the first two lookups
        // succeed. The third sets id to R.id.bgcBackground and breaks, and the remaining four
        // lookups never run.
        int id;
        missingId:
        {
            ImageView backBgChange = ViewBindings.findChildViewById(rootView, R.id.back_bgChange);
            if (backBgChange == null) {
                id = R.id.back_bgChange;
                break missingId;
            }

            RecyclerView bgRecyclerview = ViewBindings.findChildViewById(rootView, R.id.bgRecyclerview);
            if (bgRecyclerview == null) {
                id = R.id.bgRecyclerview;
                break missingId;
            }

            TextView bgcBackground = ViewBindings.findChildViewById(rootView, R.id.bgcBackground);
            if (bgcBackground == null) {
                id = R.id.bgcBackground;
                break missingId;
            }

            TextView bgcGallery = ViewBindings.findChildViewById(rootView, R.id.bgcGallery);
            if (bgcGallery == null) {
                id = R.id.bgcGallery;
                break missingId;
            }

            RecyclerView galRecyclerview = ViewBindings.findChildViewById(rootView, R.id.galRecyclerview);
            if (galRecyclerview == null) {
                id = R.id.galRecyclerview;
                break missingId;
            }

            View strokeBg = ViewBindings.findChildViewById(rootView, R.id.stroke_bg);
            if (strokeBg == null) {
                id = R.id.stroke_bg;
                break missingId;
            }

            View strokeGal = ViewBindings.findChildViewById(rootView, R.id.stroke_gal);
            if (strokeGal == null) {
                id = R.id.stroke_gal;
                break missingId;
            }

            // The root cast to LinearLayout happens only after every child is found, so a missing
            // child is reported before a wrong root type would throw ClassCastException.
            return new ActivityBgChangeBinding((LinearLayout) rootView, backBgChange, bgRecyclerview,
                    bgcBackground, bgcGallery, galRecyclerview, strokeBg, strokeGal);
        }
        // The message carries the resource's full name, so the failing view can be matched to its
        // entry in the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
