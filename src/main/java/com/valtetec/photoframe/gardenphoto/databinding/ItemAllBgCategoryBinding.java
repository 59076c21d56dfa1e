/*
 * Binds the item_all_bg_category layout: a LinearLayout row holding a category name, a getAll
 * image and a nested RecyclerView for that category's items. inflate builds the tree and calls
 * bind, which looks up the three children in a fixed order and wraps them with the root, or throws
 * if any is missing. The fields are final, so a binding keeps referring to the views found at bind
 * time.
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

public final class ItemAllBgCategoryBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final ImageView getAll;

    @NonNull
    public final RecyclerView itemsRecyclerView;

    private ItemAllBgCategoryBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView categoryName,
            @NonNull ImageView getAll,
            @NonNull RecyclerView itemsRecyclerView) {
        this.rootView = rootView;
        this.categoryName = categoryName;
        this.getAll = getAll;
        this.itemsRecyclerView = itemsRecyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAllBgCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAllBgCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params here. When attachToParent is true the row
        // is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_all_bg_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAllBgCategoryBinding bind(@NonNull View rootView) {
        // Lookups run in the order category_name, getAll, items_recycler_view, and each one first
        // writes its ID into id; the first null breaks out of the block. For example, if
        // category_name is found but getAll is not, id still holds R.id.getAll, the message names
        // getAll, and items_recycler_view is never searched.
        int id;
        missingId:
        {
            id = R.id.category_name;
            TextView categoryName = ViewBindings.findChildViewById(rootView, id);
            if (categoryName == null) {
                break missingId;
            }

            id = R.id.getAll;
            ImageView getAll = ViewBindings.findChildViewById(rootView, id);
            if (getAll == null) {
                break missingId;
            }

            id = R.id.items_recycler_view;
            RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (itemsRecyclerView == null) {
                break missingId;
            }

            return new ItemAllBgCategoryBinding((LinearLayout) rootView, categoryName, getAll,
                    itemsRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
