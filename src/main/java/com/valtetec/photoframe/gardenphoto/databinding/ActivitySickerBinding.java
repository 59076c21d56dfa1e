/*
 * Binds the views of R.layout.activity_sicker to final fields: a RelativeLayout root, three
 * FrameLayouts, a GridView, a nested RelativeLayout and two CustomTextView labels. The inflate
 * overloads inflate that layout and pass its root to bind. bind casts the root first, then
 * resolves the seven children by id and throws with the name of the first missing id. The root is
 * stored twice, as rootView behind getRoot and as the public activitySicker field, so both refer
 * to one object.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.utilities.CustomTextView;

public final class ActivitySickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView. It is taken from the cast root rather than found by id, so it can
     * never be reported missing.
     */
    @NonNull
    public final RelativeLayout activitySicker;

    @NonNull
    public final FrameLayout btnBackMenu;

    @NonNull
    public final FrameLayout btnSelected;

    @NonNull
    public final FrameLayout contentPanel;

    /**
     * Only the view reference is held. No adapter is set here, so the grid shows nothing until a
     * caller attaches one.
     */
    @NonNull
    public final GridView stickerGrid;

    /**
     * Typed as the app's CustomTextView. The view with id textView1 must be that class or a
     * subclass, or the assignment from findChildViewById in bind throws ClassCastException.
     */
    @NonNull
    public final CustomTextView textView1;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final CustomTextView txtSelectedNumber;

    private ActivitySickerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout activitySicker,
            @NonNull FrameLayout btnBackMenu, @NonNull FrameLayout btnSelected, @NonNull FrameLayout contentPanel,
            @NonNull GridView stickerGrid, @NonNull CustomTextView textView1, @NonNull RelativeLayout topBar,
            @NonNull CustomTextView txtSelectedNumber) {
        this.rootView = rootView;this.activitySicker = activitySicker;this.btnBackMenu = btnBackMenu;this.btnSelected = btnSelected;this.contentPanel = contentPanel;this.stickerGrid = stickerGrid;this.textView1 = textView1;this.topBar = topBar;this.txtSelectedNumber = txtSelectedNumber;
    }

    @Override @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static ActivitySickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot false returns the layout's own root for bind, while parent, if given,
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_sicker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a failed lookup throws with the view already in parent.
        return bind(root);
    }

    @NonNull
    public static ActivitySickerBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its id.
        RelativeLayout root = (RelativeLayout) rootView;

        // The root is cast before any lookup, so a root that is not a RelativeLayout throws
        // ClassCastException before any child is searched.
        int id;
        // Each step sets id before searching, so a break leaves the failing id in place. For
        // example, with top_bar absent, id is R.id.top_bar at the break and txt_selected_number is
        // never searched.
        missingId: {
            id = R.id.btn_back_menu;
            FrameLayout btnBackMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnBackMenu == null) {
                break missingId;
            }

            id = R.id.btn_selected;
            FrameLayout btnSelected = ViewBindings.findChildViewById(rootView, id);
            if (btnSelected == null) {
                break missingId;
            }

            id = R.id.contentPanel;
            FrameLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.sticker_grid;
            GridView stickerGrid = ViewBindings.findChildViewById(rootView, id);
            if (stickerGrid == null) {
                break missingId;
            }

            id = R.id.textView1;
            CustomTextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.top_bar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.txt_selected_number;
            CustomTextView txtSelectedNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtSelectedNumber == null) {
                break missingId;
            }

            // root fills both rootView and activitySicker. The seven found views follow in lookup
            // order.
            return new ActivitySickerBinding(root, root, btnBackMenu, btnSelected, contentPanel, stickerGrid,
                    textView1, topBar, txtSelectedNumber);
        }
        // Turns the id into its resource name so the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
