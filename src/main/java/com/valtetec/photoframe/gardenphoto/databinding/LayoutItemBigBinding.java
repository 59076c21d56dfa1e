/*
 * Inflates or wraps the layout_item_big layout, binding the same three ids as the grid item
 * binding: item_delete, item_icon and item_selected, under a RelativeLayout root. Both inflate
 * methods lead into bind, which finds the views in that order and throws with the resource name of
 * the first one that is absent.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class LayoutItemBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemDelete;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemSelected;

  /**
   * This constructor is private, so only a fully successful bind produces an instance.
   */
  private LayoutItemBigBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemDelete,
      @NonNull ImageView itemIcon, @NonNull ImageView itemSelected) {
    this.rootView = rootView;
    this.itemDelete = itemDelete;
    this.itemIcon = itemIcon;
    this.itemSelected = itemSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the inflated layout resource differs from the grid item binding; parent is used for
    // layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.layout_item_big, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because the view is added here rather than
      // by the inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // item_delete is checked first, so when several views are absent the error names it.
      id = R.id.item_delete;
      ImageView itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_selected;
      ImageView itemSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemSelected == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutItemBigBinding((RelativeLayout) rootView, itemDelete, itemIcon,
          itemSelected);
    }
    // For example, if only the icon is absent, the message ends with
    // "com.valtetec.photoframe.gardenphoto:id/item_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
