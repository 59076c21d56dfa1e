/*
 * Binds the view_colorgallery layout: a FrameLayout root that holds a Gallery and a
 * GalleryPointerView, found by the ids gallery and pointer. inflate builds the layout and
 * delegates to bind, which either returns a binding with both fields non-null or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Gallery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysbackground.widget.pointer.GalleryPointerView;

public final class ViewColorgalleryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Gallery gallery;

    @NonNull
    public final GalleryPointerView pointer;

    private ViewColorgalleryBinding(@NonNull FrameLayout rootView, @NonNull Gallery gallery,
            @NonNull GalleryPointerView pointer) {
        this.rootView = rootView;
        this.gallery = gallery;
        this.pointer = pointer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewColorgalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewColorgalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and attached by the check below, so the returned root
        // is always the layout's own root and never parent; a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_colorgallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewColorgalleryBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is not found.
        int id;
        // gallery is searched before pointer, so when both are missing, the message names gallery.
        missingId: {
            id = R.id.gallery;
            Gallery gallery = ViewBindings.findChildViewById(rootView, id);
            if (gallery == null) {
                break missingId;
            }

            id = R.id.pointer;
            GalleryPointerView pointer = ViewBindings.findChildViewById(rootView, id);
            if (pointer == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after both lookups succeed.
            return new ViewColorgalleryBinding((FrameLayout) rootView, gallery, pointer);
        }
        // The numeric id is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
