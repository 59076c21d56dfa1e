/*
 * Wraps the insta_text_view layout so callers reach its ShowTextStickerView through a typed field
 * instead of repeated lookups. Either inflate overload creates the view tree and hands it to bind,
 * which finds the sticker view by ID and wraps the root. A caller that already holds a tree
 * inflated elsewhere can call bind on it directly.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.textview.ShowTextStickerView;

public final class InstaTextViewBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final ShowTextStickerView showTextView;

    private InstaTextViewBinding(FrameLayout rootView, ShowTextStickerView showTextView) {
        this.rootView = rootView;
        this.showTextView = showTextView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstaTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstaTextViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets a non-null parent supply layout params.
        // Attaching, when asked, happens afterwards, and then parent must not be null.
        View root = inflater.inflate(R.layout.insta_text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstaTextViewBinding bind(@NonNull View rootView) {
        ShowTextStickerView showTextView = ViewBindings.findChildViewById(rootView, R.id.show_text_view);
        // A missing child fails at once with the resource's full package:id/show_text_view name
        // instead of leaving a null field.
        if (showTextView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.show_text_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new InstaTextViewBinding((FrameLayout) rootView, showTextView);
    }
}
