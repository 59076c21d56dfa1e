/*
 * Binds the views of R.layout.activity_sticker_menu: a RelativeLayout root, six FrameLayouts, a
 * DrawerLayout, a RecyclerView, a GridView, a nested RelativeLayout and two TextViews. inflate
 * inflates the layout and defers to bind. bind casts the root, resolves twelve children by id in a
 * fixed order, and either builds the binding or throws naming the first id it could not find. The
 * cast root fills both the private rootView and the public activityStickerMenu field, so the two
 * always refer to the same view.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class ActivityStickerMenuBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Alias of rootView, set from the cast root rather than from an id lookup, so bind never
     * reports it missing.
     */
    @NonNull
    public final RelativeLayout activityStickerMenu;

    @NonNull
    public final FrameLayout btnAddDiy;

    @NonNull
    public final FrameLayout btnBackMenu;

    @NonNull
    public final FrameLayout btnDelete;

    @NonNull
    public final FrameLayout btnOpenMenu;

    @NonNull
    public final FrameLayout btnSelected;

    /**
     * Found like any other child, by searching the root's descendants. The binding holds only the
     * reference and opens or closes nothing.
     */
    @NonNull
    public final DrawerLayout contentDrawer;

    @NonNull
    public final FrameLayout frame;

    /**
     * Only the view is held. No adapter or layout manager is set here, so the list shows nothing
     * until a caller attaches them.
     */
    @NonNull
    public final RecyclerView menuList;

    /**
     * No adapter is set here either, so the grid is empty until a caller provides one.
     */
    @NonNull
    public final GridView stickerGrid;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final TextView txtSelectedNumber;

    /**
     * Private, so only bind calls it, and bind has checked every argument for null first.
     */
    private ActivityStickerMenuBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout activityStickerMenu,
            @NonNull FrameLayout btnAddDiy, @NonNull FrameLayout btnBackMenu, @NonNull FrameLayout btnDelete,
            @NonNull FrameLayout btnOpenMenu, @NonNull FrameLayout btnSelected, @NonNull DrawerLayout contentDrawer,
            @NonNull FrameLayout frame, @NonNull RecyclerView menuList, @NonNull GridView stickerGrid,
            @NonNull TextView textView1, @NonNull RelativeLayout topBar, @NonNull TextView txtSelectedNumber) {
        this.rootView = rootView;this.activityStickerMenu = activityStickerMenu;this.btnAddDiy = btnAddDiy;this.btnBackMenu = btnBackMenu;this.btnDelete = btnDelete;this.btnOpenMenu = btnOpenMenu;this.btnSelected = btnSelected;this.contentDrawer = contentDrawer;this.frame = frame;this.menuList = menuList;this.stickerGrid = stickerGrid;this.textView1 = textView1;this.topBar = topBar;this.txtSelectedNumber = txtSelectedNumber;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
     */
    @Override @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStickerMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false. Otherwise addView throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityStickerMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToRoot false keeps the return value as the layout's own root, as bind requires,
        // while parent can still supply layout params.
        View root = inflater.inflate(R.layout.activity_sticker_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws with the view already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityStickerMenuBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its id.
        RelativeLayout root = (RelativeLayout) rootView;

        // The root is cast before the lookups, so a non-RelativeLayout root throws
        // ClassCastException before any child is searched.
        int id;
        // A failed lookup breaks out with id still set to the id just searched. For example, if
        // contentDrawer is absent, the five FrameLayouts before it were found, id is
        // R.id.contentDrawer, and frame onward are never searched.
        missingId: {
            id = R.id.btn_add_diy;
            FrameLayout btnAddDiy = ViewBindings.findChildViewById(rootView, id);
            if (btnAddDiy == null) {
                break missingId;
            }

            id = R.id.btn_back_menu;
            FrameLayout btnBackMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnBackMenu == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            FrameLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_open_menu;
            FrameLayout btnOpenMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenMenu == null) {
                break missingId;
            }

            id = R.id.btn_selected;
            FrameLayout btnSelected = ViewBindings.findChildViewById(rootView, id);
            if (btnSelected == null) {
                break missingId;
            }

            id = R.id.contentDrawer;
            DrawerLayout contentDrawer = ViewBindings.findChildViewById(rootView, id);
            if (contentDrawer == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.menu_list;
            RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }

            id = R.id.sticker_grid;
            GridView stickerGrid = ViewBindings.findChildViewById(rootView, id);
            if (stickerGrid == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.top_bar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.txt_selected_number;
            TextView txtSelectedNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtSelectedNumber == null) {
                break missingId;
            }

            // root fills the first two parameters, and the twelve found views follow in lookup
            // order.
            return new ActivityStickerMenuBinding(root, root, btnAddDiy, btnBackMenu, btnDelete, btnOpenMenu,
                    btnSelected, contentDrawer, frame, menuList, stickerGrid, textView1, topBar, txtSelectedNumber);
        }
        // The numeric id is turned into its resource name only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so no caller ever gets a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
