/*
 * Binds the item_cat_model layout, a LinearLayout root holding one RoundedImageView, itemImage.
 * inflate creates the view tree and calls bind, which finds itemImage by ID and wraps it with the
 * root. A caller that already has the inflated tree can call bind on it directly.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valtetec.photoframe.gardenphoto.R;

public final class ItemCatModelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView itemImage;

    private ItemCatModelBinding(@NonNull LinearLayout rootView,
                                @NonNull RoundedImageView itemImage) {
        this.rootView = rootView;
        this.itemImage = itemImage;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCatModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCatModelBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, shapes only the root's layout params. The addView step after it is the
        // one that attaches, and it needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_cat_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCatModelBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.item_image;
            RoundedImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            return new ItemCatModelBinding((LinearLayout) rootView, itemImage);
        }
        // Reached only through the break, when item_image was not found. getResourceName turns the
        // integer ID into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
