/*
 * Binds the views of R.layout.activity_share to final public fields: a LinearLayout root holding
 * two ImageViews, two TextViews and an inner LinearLayout. Both inflate overloads end in bind.
 * bind looks up the five children by id in order and builds the binding only when none is missing.
 * Otherwise it throws with the resource name of the first id it failed to find.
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

public final class ActivityShareBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout. bind casts the supplied view to this type only after
     * all five lookups pass.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backShare;

    @NonNull
    public final TextView btnHome;

    @NonNull
    public final TextView btnShare;

    @NonNull
    public final ImageView imgFinalImage;

    @NonNull
    public final LinearLayout linearImgGenerator;

    private ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView backShare,
            @NonNull TextView btnHome, @NonNull TextView btnShare, @NonNull ImageView imgFinalImage,
            @NonNull LinearLayout linearImgGenerator) {
        this.rootView = rootView;this.backShare = backShare;this.btnHome = btnHome;this.btnShare = btnShare;this.imgFinalImage = imgFinalImage;this.linearImgGenerator = linearImgGenerator;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. If attachToParent is true and parent
     * is null, addView throws NullPointerException.
     */
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot false makes the call return the layout's own root, which bind expects,
        // while a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a failed lookup throws with the view already attached.
        return bind(root);
    }

    @NonNull
    public static ActivityShareBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its id.
        int id;
        // A failed lookup breaks out with id left at the failing resource. For example, a missing
        // btn_share stops the chain after back_share and btn_home were found, and img_final_image
        // is never searched.
        missingId: {
            id = R.id.back_share;
            ImageView backShare = ViewBindings.findChildViewById(rootView, id);
            if (backShare == null) {
                break missingId;
            }

            id = R.id.btn_home;
            TextView btnHome = ViewBindings.findChildViewById(rootView, id);
            if (btnHome == null) {
                break missingId;
            }

            id = R.id.btn_share;
            TextView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.img_final_image;
            ImageView imgFinalImage = ViewBindings.findChildViewById(rootView, id);
            if (imgFinalImage == null) {
                break missingId;
            }

            id = R.id.linear_imgGenerator;
            LinearLayout linearImgGenerator = ViewBindings.findChildViewById(rootView, id);
            if (linearImgGenerator == null) {
                break missingId;
            }

            return new ActivityShareBinding((LinearLayout) rootView, backShare, btnHome, btnShare, imgFinalImage,
                    linearImgGenerator);
        }
        // The id is turned into a name only on this failure path, so a successful bind does no
        // name lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
