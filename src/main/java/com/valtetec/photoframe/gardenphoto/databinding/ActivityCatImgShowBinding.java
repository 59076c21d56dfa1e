/*
 * Collects the category image screen's back image, image recycler view and category title text
 * under a LinearLayout root into one object. Inflation via R.layout.activity_cat_img_show and
 * binding of an existing view both end in bind. bind resolves back_catImg, catImgRecyclerview and
 * categoryName in that order and returns the binding only if all three exist.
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

/**
 * Fields are public and final, so callers read the views directly and cannot swap them after
 * binding.
 */
public final class ActivityCatImgShowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backCatImg;

    @NonNull
    public final RecyclerView catImgRecyclerview;

    @NonNull
    public final TextView categoryName;

    private ActivityCatImgShowBinding(@NonNull LinearLayout rootView, @NonNull ImageView backCatImg,
                                      @NonNull RecyclerView catImgRecyclerview, @NonNull TextView categoryName) {
        this.rootView = rootView;
        this.backCatImg = backCatImg;
        this.catImgRecyclerview = catImgRecyclerview;
        this.categoryName = categoryName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCatImgShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCatImgShowBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the inflater returns the layout's own root
        // rather than parent. The root handed to bind is therefore the view that bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.activity_cat_img_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCatImgShowBinding bind(@NonNull View rootView) {


        int id;
        missingId:
        {
            ImageView backCatImg = ViewBindings.findChildViewById(rootView, R.id.back_catImg);
            if (backCatImg == null) {
                id = R.id.back_catImg;
                break missingId;
            }

            RecyclerView catImgRecyclerview = ViewBindings.findChildViewById(rootView, R.id.catImgRecyclerview);
            if (catImgRecyclerview == null) {
                id = R.id.catImgRecyclerview;
                break missingId;
            }

            TextView categoryName = ViewBindings.findChildViewById(rootView, R.id.categoryName);
            if (categoryName == null) {
                id = R.id.categoryName;
                break missingId;
            }

            return new ActivityCatImgShowBinding((LinearLayout) rootView, backCatImg, catImgRecyclerview,
                    categoryName);
        }
        // Example: with catImgRecyclerview absent, id is R.id.catImgRecyclerview and the thrown
        // message ends with that resource's full name; categoryName is then never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
