/*
 * Holds typed references to the views of R.layout.activity_remove_ads: a RelativeLayout root,
 * three LinearLayouts, three RadioButtons, four TextView lines, an ImageView and a TextView
 * button. Callers use an inflate overload, which inflates the layout and passes its root to bind,
 * or they call bind on a view tree they already have. bind finds every child by id in a fixed
 * order and constructs the object only when all twelve are found, so every public field is
 * non-null once a binding exists. The fields are final, so a binding keeps the views it found even
 * if the tree is changed later.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class ActivityRemoveAdsBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the supplied view to RelativeLayout only at
     * construction, so a root of another type throws ClassCastException, and only after all twelve
     * lookups have succeeded.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnSubscribed;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView line1;

    @NonNull
    public final TextView line2;

    @NonNull
    public final TextView line3;

    @NonNull
    public final TextView line4;

    @NonNull
    public final LinearLayout monthlySub;

    /**
     * The three radio buttons are bound as separate fields, and this class does nothing to link
     * their checked states.
     */
    @NonNull
    public final RadioButton radioMonthly;

    @NonNull
    public final RadioButton radioWeekly;

    @NonNull
    public final RadioButton radioYearly;

    @NonNull
    public final LinearLayout weeklySub;

    @NonNull
    public final LinearLayout yearlySub;

    /**
     * Private, so instances come only from bind, which checks each view for null before passing it
     * in.
     */
    private ActivityRemoveAdsBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSubscribed,
            @NonNull ImageView imgClose, @NonNull TextView line1, @NonNull TextView line2, @NonNull TextView line3,
            @NonNull TextView line4, @NonNull LinearLayout monthlySub, @NonNull RadioButton radioMonthly,
            @NonNull RadioButton radioWeekly, @NonNull RadioButton radioYearly, @NonNull LinearLayout weeklySub,
            @NonNull LinearLayout yearlySub) {
        this.rootView = rootView;this.btnSubscribed = btnSubscribed;this.imgClose = imgClose;this.line1 = line1;this.line2 = line2;this.line3 = line3;this.line4 = line4;this.monthlySub = monthlySub;this.radioMonthly = radioMonthly;this.radioWeekly = radioWeekly;this.radioYearly = radioYearly;this.weeklySub = weeklySub;this.yearlySub = yearlySub;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete layout
     * without a cast.
     */
    @Override @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout parameters cannot be resolved against a container, and the
     * view is returned detached.
     */
    @NonNull
    public static ActivityRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityRemoveAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from
        // parent. The call still returns the layout's own root rather than parent, which bind
        // needs, and any attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_remove_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws even though the view has already been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityRemoveAdsBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its id.
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id just
        // searched. For example, if line3 is absent, id is R.id.line3 at the break, line1 and
        // line2 were already found, and line4 onward are never searched.
        missingId: {
            id = R.id.btnSubscribed;
            TextView btnSubscribed = ViewBindings.findChildViewById(rootView, id);
            if (btnSubscribed == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.line1;
            TextView line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            TextView line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            TextView line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line4;
            TextView line4 = ViewBindings.findChildViewById(rootView, id);
            if (line4 == null) {
                break missingId;
            }

            id = R.id.monthlySub;
            LinearLayout monthlySub = ViewBindings.findChildViewById(rootView, id);
            if (monthlySub == null) {
                break missingId;
            }

            id = R.id.radioMonthly;
            RadioButton radioMonthly = ViewBindings.findChildViewById(rootView, id);
            if (radioMonthly == null) {
                break missingId;
            }

            id = R.id.radioWeekly;
            RadioButton radioWeekly = ViewBindings.findChildViewById(rootView, id);
            if (radioWeekly == null) {
                break missingId;
            }

            id = R.id.radioYearly;
            RadioButton radioYearly = ViewBindings.findChildViewById(rootView, id);
            if (radioYearly == null) {
                break missingId;
            }

            id = R.id.weeklySub;
            LinearLayout weeklySub = ViewBindings.findChildViewById(rootView, id);
            if (weeklySub == null) {
                break missingId;
            }

            id = R.id.yearlySub;
            LinearLayout yearlySub = ViewBindings.findChildViewById(rootView, id);
            if (yearlySub == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null.
            return new ActivityRemoveAdsBinding((RelativeLayout) rootView, btnSubscribed, imgClose, line1, line2, line3,
                    line4, monthlySub, radioMonthly, radioWeekly, radioYearly, weeklySub, yearlySub);
        }
        // getResourceName turns the numeric id into its full resource name for the message, ending
        // in id/line3 in the example above.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
