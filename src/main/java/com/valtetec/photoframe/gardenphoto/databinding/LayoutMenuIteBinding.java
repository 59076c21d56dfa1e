/*
 * Holds typed references to the three image views of the layout_menu_ite layout, found under a
 * LinearLayout root. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or pass an already inflated view straight to bind. bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find, so a binding
 * it returns never holds a null view.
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

public final class LayoutMenuIteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemBar;

  @NonNull
  public final ImageView menuItem;

  @NonNull
  public final ImageView menuItemSelected;

  private LayoutMenuIteBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemBar,
      @NonNull ImageView menuItem, @NonNull ImageView menuItemSelected) {
    this.rootView = rootView;
    this.itemBar = itemBar;
    this.menuItem = menuItem;
    this.menuItemSelected = menuItemSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuIteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuIteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout parameters and the
    // view is added by hand below; a true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_menu_ite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuIteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Ids are checked in the order item_bar, menu_item, menu_item_selected, and id keeps the last
    // one tried. If menu_item is absent, the message names menu_item and menu_item_selected is
    // never looked up.
    missingId: {
      id = R.id.item_bar;
      ImageView itemBar = ViewBindings.findChildViewById(rootView, id);
      if (itemBar == null) {
        break missingId;
      }

      id = R.id.menu_item;
      ImageView menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      id = R.id.menu_item_selected;
      ImageView menuItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (menuItemSelected == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException here
      // rather than the missing-view error.
      return new LayoutMenuIteBinding((LinearLayout) rootView, itemBar, menuItem,
          menuItemSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
