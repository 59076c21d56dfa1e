/*
 * Inflates or wraps the layout resource named layout, giving typed access to an add button, a
 * subtract button and a number counter text under a LinearLayout root. The root is also exposed as
 * the layout field. bind finds the three children in order and throws with the resource name of
 * the first one that is absent.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class LayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addBtn;

    /**
     * This is the same object as rootView, because bind assigns the root to it instead of looking
     * up a child.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView numberCounter;

    @NonNull
    public final Button subtractBtn;

    private LayoutBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn, @NonNull LinearLayout layout,
            @NonNull TextView numberCounter, @NonNull Button subtractBtn) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.layout = layout;
        this.numberCounter = numberCounter;
        this.subtractBtn = subtractBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent provides layout parameters only; the view is attached below, and only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.add_btn;
            Button addBtn = ViewBindings.findChildViewById(rootView, id);
            if (addBtn == null) {
                break missingId;
            }

            // This needs no lookup and so cannot fail; id is not reassigned, so a later failure
            // still reports its own id.
            LinearLayout layout = (LinearLayout) rootView;

            // For example, if the counter text is absent, id stays at number_counter and the
            // message ends with ":id/number_counter".
            id = R.id.number_counter;
            TextView numberCounter = ViewBindings.findChildViewById(rootView, id);
            if (numberCounter == null) {
                break missingId;
            }

            id = R.id.subtract_btn;
            Button subtractBtn = ViewBindings.findChildViewById(rootView, id);
            if (subtractBtn == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as layout, and both casts
            // require a LinearLayout root.
            return new LayoutBinding((LinearLayout) rootView, addBtn, layout, numberCounter, subtractBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The add button is checked first, so if several views are absent, the message names
        // add_btn.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
