/*
 * Binds the view_filter_item layout: a FrameLayout root with five views found by id, plus
 * rootLayout, which is the root itself. inflate creates the layout and passes it to bind. bind
 * looks up filter_item_layout, filter_item_name_text, img_select, list_item_image and
 * selected_item_layout in that order and throws on the first one that is missing. rootLayout and
 * getRoot() return the same object, so either reaches the root.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.utilities.CustomTextView;

public final class ViewFilterItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout filterItemLayout;

    @NonNull
    public final CustomTextView filterItemNameText;

    @NonNull
    public final ImageView imgSelect;

    @NonNull
    public final RoundedImageView listItemImage;

    /**
     * rootLayout is not looked up; bind fills it with the root cast to FrameLayout, so it is the
     * same instance as rootView.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout selectedItemLayout;

    private ViewFilterItemBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout filterItemLayout, @NonNull CustomTextView filterItemNameText,
            @NonNull ImageView imgSelect, @NonNull RoundedImageView listItemImage,
            @NonNull FrameLayout rootLayout, @NonNull FrameLayout selectedItemLayout) {
        this.rootView = rootView;
        this.filterItemLayout = filterItemLayout;
        this.filterItemNameText = filterItemNameText;
        this.imgSelect = imgSelect;
        this.listItemImage = listItemImage;
        this.rootLayout = rootLayout;
        this.selectedItemLayout = selectedItemLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the binding always wraps the layout's own root; a true
        // attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.view_filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFilterItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is not found.
        int id;
        // If img_select and selected_item_layout are both absent, only img_select is reported,
        // because the first null leaves the block.
        missingId: {
            id = R.id.filter_item_layout;
            LinearLayout filterItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterItemLayout == null) {
                break missingId;
            }

            id = R.id.filter_item_name_text;
            CustomTextView filterItemNameText = ViewBindings.findChildViewById(rootView, id);
            if (filterItemNameText == null) {
                break missingId;
            }

            id = R.id.img_select;
            ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
            if (imgSelect == null) {
                break missingId;
            }

            id = R.id.list_item_image;
            RoundedImageView listItemImage = ViewBindings.findChildViewById(rootView, id);
            if (listItemImage == null) {
                break missingId;
            }

            // This cast comes before the selected_item_layout lookup, so a root that is not a
            // FrameLayout throws ClassCastException here even when selected_item_layout is also
            // missing, and the id-based error is never reached.
            FrameLayout rootLayout = (FrameLayout) rootView;

            id = R.id.selected_item_layout;
            FrameLayout selectedItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectedItemLayout == null) {
                break missingId;
            }

            // The root is cast a second time for rootView; both casts yield the same object.
            return new ViewFilterItemBinding((FrameLayout) rootView, filterItemLayout,
                    filterItemNameText, imgSelect, listItemImage, rootLayout, selectedItemLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
