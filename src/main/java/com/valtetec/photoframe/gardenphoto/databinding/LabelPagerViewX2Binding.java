/*
 * Inflates or wraps the label_pager_view_x2 layout and binds seven label icon images under a
 * LinearLayout root. Both inflate methods hand the new view to bind, which checks label_ic_1
 * through label_ic_7 in that order. The first icon it cannot find ends the search with an
 * exception carrying that id's resource name, so callers either get all seven views or none.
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

public final class LabelPagerViewX2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each labelIc field corresponds to the id with the same number, label_ic_1 to label_ic_7.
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
     * Only bind calls this constructor, and only once every lookup has returned a view.
     */
    private LabelPagerViewX2Binding(@NonNull LinearLayout rootView, @NonNull ImageView labelIc1,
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
    public static LabelPagerViewX2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LabelPagerViewX2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Using parent only for layout parameters, with attaching left false, keeps attaching
        // under the control of the flag below.
        View root = inflater.inflate(R.layout.label_pager_view_x2, parent, false);
        if (attachToParent) {
            // Attaching happens after inflating and only when asked; attachToParent true needs a
            // non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LabelPagerViewX2Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Setting id just before each lookup keeps the reported name tied to the lookup that
        // failed; a break skips the remaining lookups and the return.
        missingId: {
            id = R.id.label_ic_1;
            // Only descendants of the root are searched, not the root itself; a missing id yields
            // null and not an exception.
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

            // The root must be a LinearLayout for this cast to succeed.
            return new LabelPagerViewX2Binding((LinearLayout) rootView, labelIc1, labelIc2, labelIc3, labelIc4,
                    labelIc5, labelIc6, labelIc7);
        }
        // For example, if only label_ic_5 is absent, the message ends with
        // "com.valtetec.photoframe.gardenphoto:id/label_ic_5".
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown NullPointerException reports a mismatch between the layout and this class at
        // bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
