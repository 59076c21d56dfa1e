/*
 * Holds typed references to the views of R.layout.activity_cut_with_bg: a back image, change and
 * download labels, a ZoomableImageView and an inner LinearLayout, under a LinearLayout root. The
 * inflate overloads build that layout and forward to bind. bind resolves five ids in order and
 * either constructs the binding or throws, naming the first absent id.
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

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.utilities.ZoomableImageView;

public final class ActivityCutWithBgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backCutBg;

    @NonNull
    public final TextView cutBgBackChange;

    @NonNull
    public final TextView cutBgDownload;

    /**
     * Shares the name cutBgImg and the id R.id.cutBgImg with the field in
     * ActivityCutImgShowBinding; each binding resolves the id only within its own root.
     */
    @NonNull
    public final ZoomableImageView cutBgImg;

    @NonNull
    public final LinearLayout cutCwBgLayout;

    private ActivityCutWithBgBinding(@NonNull LinearLayout rootView, @NonNull ImageView backCutBg,
                                     @NonNull TextView cutBgBackChange, @NonNull TextView cutBgDownload,
                                     @NonNull ZoomableImageView cutBgImg,
                                     @NonNull LinearLayout cutCwBgLayout) {
        this.rootView = rootView;
        this.backCutBg = backCutBg;
        this.cutBgBackChange = cutBgBackChange;
        this.cutBgDownload = cutBgDownload;
        this.cutBgImg = cutBgImg;
        this.cutCwBgLayout = cutCwBgLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCutWithBgBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned binding's root has no parent
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCutWithBgBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cut_with_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCutWithBgBinding bind(@NonNull View rootView) {


        // Example: if backCutBg is found and cutBgBackChange is not, id is set to
        // R.id.cutBgBackChange, the block is left, and the last three lookups never run.
        int id;
        missingId:
        {
            ImageView backCutBg = ViewBindings.findChildViewById(rootView, R.id.back_cut_bg);
            if (backCutBg == null) {
                id = R.id.back_cut_bg;
                break missingId;
            }

            TextView cutBgBackChange = ViewBindings.findChildViewById(rootView, R.id.cutBgBackChange);
            if (cutBgBackChange == null) {
                id = R.id.cutBgBackChange;
                break missingId;
            }

            TextView cutBgDownload = ViewBindings.findChildViewById(rootView, R.id.cutBgDownload);
            if (cutBgDownload == null) {
                id = R.id.cutBgDownload;
                break missingId;
            }

            ZoomableImageView cutBgImg = ViewBindings.findChildViewById(rootView, R.id.cutBgImg);
            if (cutBgImg == null) {
                id = R.id.cutBgImg;
                break missingId;
            }

            LinearLayout cutCwBgLayout = ViewBindings.findChildViewById(rootView, R.id.cut_cwBgLayout);
            if (cutCwBgLayout == null) {
                id = R.id.cut_cwBgLayout;
                break missingId;
            }

            return new ActivityCutWithBgBinding((LinearLayout) rootView, backCutBg, cutBgBackChange,
                    cutBgDownload, cutBgImg, cutCwBgLayout);
        }
        // Turning id into a resource name gives a readable message. The NullPointerException
        // propagates to whoever called bind or inflate, and no partial binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
