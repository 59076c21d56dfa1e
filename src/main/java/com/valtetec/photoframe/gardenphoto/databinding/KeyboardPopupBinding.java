/*
 * Inflates or wraps the keyboard_popup layout, whose FrameLayout root is itself the key resize
 * container. bind therefore looks up no children and exposes the same view through both getRoot
 * and keyResizeContainer.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtetec.photoframe.gardenphoto.R;

public final class KeyboardPopupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * This is the same object as rootView, so resizing it or adding views to it through either
     * reference affects both.
     */
    @NonNull
    public final FrameLayout keyResizeContainer;

    private KeyboardPopupBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout keyResizeContainer) {
        this.rootView = rootView;
        this.keyResizeContainer = keyResizeContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true requires a non-null parent, because the view is added below rather
        // than by the inflater.
        View root = inflater.inflate(R.layout.keyboard_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyboardPopupBinding bind(@NonNull View rootView) {
        // With no child lookups there is no missing id to report, so the only check is on the
        // argument itself; after it, the casts require the view to be a FrameLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout keyResizeContainer = (FrameLayout) rootView;

        return new KeyboardPopupBinding((FrameLayout) rootView, keyResizeContainer);
    }
}
