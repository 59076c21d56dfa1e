/*
 * Binds the item_shape layout, a FrameLayout root holding two ImageViews, imgRes and imgSelect.
 * inflate builds the tree and calls bind, which looks up both by ID, in that order, and wraps them
 * with the root or throws naming the first missing one.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class ItemShapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgRes;

  @NonNull
  public final ImageView imgSelect;

  private ItemShapeBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgRes,
      @NonNull ImageView imgSelect) {
    this.rootView = rootView;
    this.imgRes = imgRes;
    this.imgSelect = imgSelect;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShapeBinding bind(@NonNull View rootView) {
    // id is set before each lookup. If img_res is present but img_select is not, the block is left
    // with id equal to R.id.img_select, and that name goes into the message.
    int id;
    missingId: {
      id = R.id.img_res;
      ImageView imgRes = ViewBindings.findChildViewById(rootView, id);
      if (imgRes == null) {
        break missingId;
      }

      id = R.id.img_select;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      // Here the root must be a FrameLayout, or the cast throws ClassCastException.
      return new ItemShapeBinding((FrameLayout) rootView, imgRes, imgSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
