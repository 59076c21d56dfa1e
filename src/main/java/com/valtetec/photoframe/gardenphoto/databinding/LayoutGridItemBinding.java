/*
 * Inflates or wraps the layout_grid_item layout and holds a delete image, an icon image and a
 * selection image under a RelativeLayout root. Both inflate methods pass the new view to bind.
 * bind looks the three images up in order item_delete, item_icon, item_selected and throws with
 * the resource name of the first one that is absent, so returned bindings have no null fields.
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

public final class LayoutGridItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView itemDelete;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final ImageView itemSelected;

    /**
     * This constructor is private, so every instance comes from bind after all three lookups have
     * succeeded.
     */
    private LayoutGridItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemDelete,
            @NonNull ImageView itemIcon, @NonNull ImageView itemSelected) {
        this.rootView = rootView;
        this.itemDelete = itemDelete;
        this.itemIcon = itemIcon;
        this.itemSelected = itemSelected;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false gives the view layout parameters suited to parent without
        // adding it yet.
        View root = inflater.inflate(R.layout.layout_grid_item, parent, false);
        if (attachToParent) {
            // The view is attached only on request; attachToParent true requires a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGridItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each id is stored before its lookup, so after a break id names the view that was not
        // found.
        missingId: {
            id = R.id.item_delete;
            // Only the root's descendants are searched; the root is never matched, even if it
            // carries the id.
            ImageView itemDelete = ViewBindings.findChildViewById(rootView, id);
            if (itemDelete == null) {
                break missingId;
            }

            id = R.id.item_icon;
            ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.item_selected;
            ImageView itemSelected = ViewBindings.findChildViewById(rootView, id);
            if (itemSelected == null) {
                break missingId;
            }

            // The cast requires the root of the layout to be a RelativeLayout, not the
            // LinearLayout used by several other bindings here.
            return new LayoutGridItemBinding((RelativeLayout) rootView, itemDelete, itemIcon, itemSelected);
        }
        // For example, a missing selection marker gives
        // "com.valtetec.photoframe.gardenphoto:id/item_selected".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
