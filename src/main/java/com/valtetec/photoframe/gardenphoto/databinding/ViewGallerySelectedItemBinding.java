/*
 * Binds the view_gallery_selected_item layout: a FrameLayout root, three children found by the ids
 * bg_icon_image, bg_item_layout and item_delete, and rootLayout, which is the root itself rather
 * than a looked-up child. inflate creates the layout and hands it to bind. bind returns a binding
 * only when all three children exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.view.image.IgnoreRecycleImageView;

public final class ViewGallerySelectedItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final IgnoreRecycleImageView bgIconImage;

    @NonNull
    public final FrameLayout bgItemLayout;

    @NonNull
    public final ImageView itemDelete;

    /**
     * Filled by casting the root in bind, so it refers to the same view as rootView and getRoot().
     */
    @NonNull
    public final FrameLayout rootLayout;

    private ViewGallerySelectedItemBinding(@NonNull FrameLayout rootView,
            @NonNull IgnoreRecycleImageView bgIconImage, @NonNull FrameLayout bgItemLayout,
            @NonNull ImageView itemDelete, @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.bgIconImage = bgIconImage;
        this.bgItemLayout = bgItemLayout;
        this.itemDelete = itemDelete;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGallerySelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGallerySelectedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and attached by hand below, so the binding wraps its
        // own root; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_gallery_selected_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGallerySelectedItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is not found.
        int id;
        // bg_icon_image is checked first, so if it and item_delete are both missing, the message
        // names bg_icon_image.
        missingId: {
            id = R.id.bg_icon_image;
            IgnoreRecycleImageView bgIconImage = ViewBindings.findChildViewById(rootView, id);
            if (bgIconImage == null) {
                break missingId;
            }

            id = R.id.bg_item_layout;
            FrameLayout bgItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (bgItemLayout == null) {
                break missingId;
            }

            id = R.id.item_delete;
            ImageView itemDelete = ViewBindings.findChildViewById(rootView, id);
            if (itemDelete == null) {
                break missingId;
            }

            // Here the cast comes after all three lookups, so a missing child is reported before
            // any problem with the root's type.
            FrameLayout rootLayout = (FrameLayout) rootView;

            return new ViewGallerySelectedItemBinding((FrameLayout) rootView, bgIconImage,
                    bgItemLayout, itemDelete, rootLayout);
        }
        // The resource name of the missing id, not its number, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
