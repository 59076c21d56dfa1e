/*
 * Binds the views of R.layout.activity_template_collage to final public fields: a LinearLayout
 * root and fifteen children, including TextViews, ImageViews, several Linear, Frame and Relative
 * layouts, a RecyclerView and the app's CollageOperationView. Both inflate overloads inflate that
 * layout and return bind's result. bind finds each child by id in a fixed order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id. The root is cast to LinearLayout only at construction, after every lookup has
 * succeeded.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.CollageOperationView;

public final class ActivityTemplateCollageBinding implements ViewBinding {
    /**
     * Exposed only through getRoot as a LinearLayout. A root of any other type throws
     * ClassCastException in bind, but only once all fifteen children have been found.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView appLogoTxt;

    @NonNull
    public final LinearLayout bannerLay;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final ImageView closeLayout;

    @NonNull
    public final FrameLayout collageLayout;

    /**
     * Typed as the app's CollageOperationView. The view with id collage_operation must be an
     * instance of it, or bind throws ClassCastException when it assigns the lookup result.
     */
    @NonNull
    public final CollageOperationView collageOperation;

    /**
     * Only the reference is held. No adapter or layout manager is set here, so the list stays
     * empty until a caller attaches them.
     */
    @NonNull
    public final RecyclerView iconListView;

    @NonNull
    public final LinearLayout l1;

    @NonNull
    public final LinearLayout layParent;

    /**
     * A FrameLayout child found by id. It is a different view from the LinearLayout that getRoot
     * returns.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RelativeLayout secondaryMenu;

    @NonNull
    public final ImageView showBootombar;

    @NonNull
    public final LinearLayout squareTopBar;

    @NonNull
    public final ImageView tempBack;

    @NonNull
    public final RelativeLayout toorLayout;

    /**
     * Private, so instances come only from bind, which null-checks every view first.
     */
    private ActivityTemplateCollageBinding(@NonNull LinearLayout rootView, @NonNull TextView appLogoTxt,
            @NonNull LinearLayout bannerLay, @NonNull TextView btnSave, @NonNull ImageView closeLayout,
            @NonNull FrameLayout collageLayout, @NonNull CollageOperationView collageOperation,
            @NonNull RecyclerView iconListView, @NonNull LinearLayout l1, @NonNull LinearLayout layParent,
            @NonNull FrameLayout rootLayout, @NonNull RelativeLayout secondaryMenu, @NonNull ImageView showBootombar,
            @NonNull LinearLayout squareTopBar, @NonNull ImageView tempBack, @NonNull RelativeLayout toorLayout) {
        this.rootView = rootView;this.appLogoTxt = appLogoTxt;this.bannerLay = bannerLay;this.btnSave = btnSave;this.closeLayout = closeLayout;this.collageLayout = collageLayout;this.collageOperation = collageOperation;this.iconListView = iconListView;this.l1 = l1;this.layParent = layParent;this.rootLayout = rootLayout;this.secondaryMenu = secondaryMenu;this.showBootombar = showBootombar;this.squareTopBar = squareTopBar;this.tempBack = tempBack;this.toorLayout = toorLayout;
    }

    /**
     * Narrows the ViewBinding return type so callers get the LinearLayout without a cast.
     */
    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the view comes back detached, and its root layout parameters are not
     * resolved against any container.
     */
    @NonNull
    public static ActivityTemplateCollageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityTemplateCollageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // attachToRoot false returns the layout's own root, which bind needs, while a non-null
        // parent still supplies layout params. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_template_collage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws with the view already in parent.
        return bind(root);
    }

    @NonNull
    public static ActivityTemplateCollageBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its id.
        int id;
        // A failed lookup breaks out with id still holding the id just searched. For example, if
        // secondary_menu is absent, id is R.id.secondary_menu at the break, the ten children
        // before it were found, and show_bootombar onward are never searched.
        missingId: {
            id = R.id.app_logo_txt;
            TextView appLogoTxt = ViewBindings.findChildViewById(rootView, id);
            if (appLogoTxt == null) {
                break missingId;
            }

            id = R.id.banner_lay;
            LinearLayout bannerLay = ViewBindings.findChildViewById(rootView, id);
            if (bannerLay == null) {
                break missingId;
            }

            id = R.id.btnSave;
            TextView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.close_layout;
            ImageView closeLayout = ViewBindings.findChildViewById(rootView, id);
            if (closeLayout == null) {
                break missingId;
            }

            id = R.id.collage_layout;
            FrameLayout collageLayout = ViewBindings.findChildViewById(rootView, id);
            if (collageLayout == null) {
                break missingId;
            }

            id = R.id.collage_operation;
            // findChildViewById takes its return type from this assignment, so the cast to
            // CollageOperationView happens here. A wrong type throws ClassCastException instead of
            // reaching the null check.
            CollageOperationView collageOperation = ViewBindings.findChildViewById(rootView, id);
            if (collageOperation == null) {
                break missingId;
            }

            id = R.id.icon_list_view;
            RecyclerView iconListView = ViewBindings.findChildViewById(rootView, id);
            if (iconListView == null) {
                break missingId;
            }

            id = R.id.l1;
            LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
            if (l1 == null) {
                break missingId;
            }

            id = R.id.lay_parent;
            LinearLayout layParent = ViewBindings.findChildViewById(rootView, id);
            if (layParent == null) {
                break missingId;
            }

            id = R.id.root_layout;
            FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.secondary_menu;
            RelativeLayout secondaryMenu = ViewBindings.findChildViewById(rootView, id);
            if (secondaryMenu == null) {
                break missingId;
            }

            id = R.id.show_bootombar;
            ImageView showBootombar = ViewBindings.findChildViewById(rootView, id);
            if (showBootombar == null) {
                break missingId;
            }

            id = R.id.square_top_bar;
            LinearLayout squareTopBar = ViewBindings.findChildViewById(rootView, id);
            if (squareTopBar == null) {
                break missingId;
            }

            id = R.id.tempBack;
            ImageView tempBack = ViewBindings.findChildViewById(rootView, id);
            if (tempBack == null) {
                break missingId;
            }

            id = R.id.toor_layout;
            RelativeLayout toorLayout = ViewBindings.findChildViewById(rootView, id);
            if (toorLayout == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null. The cast of rootView to
            // LinearLayout happens here.
            return new ActivityTemplateCollageBinding((LinearLayout) rootView, appLogoTxt, bannerLay, btnSave,
                    closeLayout, collageLayout, collageOperation, iconListView, l1, layParent, rootLayout,
                    secondaryMenu, showBootombar, squareTopBar, tempBack, toorLayout);
        }
        // getResourceName turns the numeric id into its full resource name, for example ending in
        // id/secondary_menu in the case above.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with a missing
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
