/*
 * Inflates or wraps the label_pager_view_x3 layout and holds its seven label icon images beneath a
 * LinearLayout root. Both inflate paths call bind, which finds label_ic_1 up to label_ic_7 one
 * after another. A missing icon stops the search at once and throws with that id's resource name,
 * so the fields of a returned binding are all non-null.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class LabelPagerViewX3Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * labelIc1 to labelIc7 are in the same order as the ids label_ic_1 to label_ic_7 and as the
     * constructor arguments.
     */
    @NonNull
    public final ImageView labelIc1;

    @NonNull
    public final ImageView labelIc2;

    @NonNull
    public final ImageView labelIc3;

    @NonNull
    public final ImageView labelIc4;

    @NonNull
    public final ImageView labelIc5;

    @NonNull
    public final ImageView labelIc6;

    @NonNull
    public final ImageView labelIc7;

    /**
     * This constructor is private, so a binding exists only once bind has confirmed all seven
     * icons.
     */
    private LabelPagerViewX3Binding(@NonNull LinearLayout rootView, @NonNull ImageView labelIc1,
            @NonNull ImageView labelIc2, @NonNull ImageView labelIc3, @NonNull ImageView labelIc4,
            @NonNull ImageView labelIc5, @NonNull ImageView labelIc6, @NonNull ImageView labelIc7) {
        this.rootView = rootView;
        this.labelIc1 = labelIc1;
        this.labelIc2 = labelIc2;
        this.labelIc3 = labelIc3;
        this.labelIc4 = labelIc4;
        this.labelIc5 = labelIc5;
        this.labelIc6 = labelIc6;
        this.labelIc7 = labelIc7;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LabelPagerViewX3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LabelPagerViewX3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout parameters even though the inflater is told not to attach the
        // view.
        View root = inflater.inflate(R.layout.label_pager_view_x3, parent, false);
        if (attachToParent) {
            // Attaching is left to this step so that it happens only on request; it needs a
            // non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LabelPagerViewX3Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup first stores its id, so a break carries the failing id out of the block to
        // the error path, while success returns from inside it.
        missingId: {
            id = R.id.label_ic_1;
            // findChildViewById searches the root's descendants, not the root, and gives null when
            // the id is absent.
            ImageView labelIc1 = ViewBindings.findChildViewById(rootView, id);
            if (labelIc1 == null) {
                break missingId;
            }

            id = R.id.label_ic_2;
            ImageView labelIc2 = ViewBindings.findChildViewById(rootView, id);
            if (labelIc2 == null) {
                break missingId;
            }

            id = R.id.label_ic_3;
            ImageView labelIc3 = ViewBindings.findChildViewById(rootView, id);
            if (labelIc3 == null) {
                break missingId;
            }

            id = R.id.label_ic_4;
            ImageView labelIc4 = ViewBindings.findChildViewById(rootView, id);
            if (labelIc4 == null) {
                break missingId;
            }

            id = R.id.label_ic_5;
            ImageView labelIc5 = ViewBindings.findChildViewById(rootView, id);
            if (labelIc5 == null) {
                break missingId;
            }

            id = R.id.label_ic_6;
            ImageView labelIc6 = ViewBindings.findChildViewById(rootView, id);
            if (labelIc6 == null) {
                break missingId;
            }

            id = R.id.label_ic_7;
            ImageView labelIc7 = ViewBindings.findChildViewById(rootView, id);
            if (labelIc7 == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after every
            // lookup has succeeded.
            return new LabelPagerViewX3Binding((LinearLayout) rootView, labelIc1, labelIc2, labelIc3, labelIc4,
                    labelIc5, labelIc6, labelIc7);
        }
        // Yields, for example, "com.valtetec.photoframe.gardenphoto:id/label_ic_7" when only
        // the last icon is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is raised at bind time, not when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
