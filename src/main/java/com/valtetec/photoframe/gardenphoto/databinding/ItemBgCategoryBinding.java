/*
 * Binds the item_bg_category layout: a LinearLayout holding a RoundedImageView for the category
 * picture and a TextView for its name. inflate builds the tree and hands it to bind, which looks
 * up both children by ID and returns them with the root in one binding, or throws if either is
 * absent.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valtetec.photoframe.gardenphoto.R;

public final class ItemBgCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView catImg;

    @NonNull
    public final TextView catName;

    private ItemBgCategoryBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView catImg,
                                  @NonNull TextView catName) {
        this.rootView = rootView;
        this.catImg = catImg;
        this.catName = catName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBgCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBgCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. When attachToParent is true the root is added
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_bg_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBgCategoryBinding bind(@NonNull View rootView) {
        // catImg is looked up before catName, and id is overwritten before each lookup, so the
        // exception names the first absent view. If both are missing, only catImg is reported.
        int id;
        missingId:
        {
            id = R.id.catImg;
            RoundedImageView catImg = ViewBindings.findChildViewById(rootView, id);
            if (catImg == null) {
                break missingId;
            }

            id = R.id.catName;
            TextView catName = ViewBindings.findChildViewById(rootView, id);
            if (catName == null) {
                break missingId;
            }

            return new ItemBgCategoryBinding((LinearLayout) rootView, catImg, catName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
