/*
 * Gives typed access to the background removal screen's back image, action text, image view and an
 * inner LinearLayout, all below a LinearLayout root. The inflate overloads create the tree from
 * R.layout.activity_bg_remove and defer to bind. bind fetches each child by id in declaration
 * order and throws on the first one absent.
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

/**
 * Instances are made only by bind, since the constructor is private; every field is final and
 * fixed at that point.
 */
public final class ActivityBgRemoveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backBgRemove;

    @NonNull
    public final TextView btnBgRemove;

    @NonNull
    public final ImageView imgBgRemove;

    @NonNull
    public final LinearLayout linearBgRemove;

    private ActivityBgRemoveBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBgRemove,
                                    @NonNull TextView btnBgRemove, @NonNull ImageView imgBgRemove,
                                    @NonNull LinearLayout linearBgRemove) {
        this.rootView = rootView;
        this.backBgRemove = backBgRemove;
        this.btnBgRemove = btnBgRemove;
        this.imgBgRemove = imgBgRemove;
        this.linearBgRemove = linearBgRemove;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout object that was passed to bind, so changes made through it
        // act on the displayed tree.
        return rootView;
    }

    @NonNull
    public static ActivityBgRemoveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBgRemoveBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bg_remove, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBgRemoveBinding bind(@NonNull View rootView) {


        // The labeled block acts as a forward jump: each failed lookup records its id and leaves
        // the block, skipping the constructor call, while success returns from inside it.
        int id;
        missingId:
        {
            ImageView backBgRemove = ViewBindings.findChildViewById(rootView, R.id.back_bgRemove);
            if (backBgRemove == null) {
                id = R.id.back_bgRemove;
                break missingId;
            }

            TextView btnBgRemove = ViewBindings.findChildViewById(rootView, R.id.btnBgRemove);
            if (btnBgRemove == null) {
                id = R.id.btnBgRemove;
                break missingId;
            }

            ImageView imgBgRemove = ViewBindings.findChildViewById(rootView, R.id.imgBgRemove);
            if (imgBgRemove == null) {
                id = R.id.imgBgRemove;
                break missingId;
            }

            // linear_bgRemove is an inner LinearLayout distinct from the root; it is found by id
            // rather than taken from rootView.
            LinearLayout linearBgRemove = ViewBindings.findChildViewById(rootView, R.id.linear_bgRemove);
            if (linearBgRemove == null) {
                id = R.id.linear_bgRemove;
                break missingId;
            }

            return new ActivityBgRemoveBinding((LinearLayout) rootView, backBgRemove, btnBgRemove,
                    imgBgRemove, linearBgRemove);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
