/*
 * Wraps one inflated collage_image_item layout: two RoundedImageViews and a check ImageView under
 * a RelativeLayout root. inflate creates the view tree, optionally adds it to a parent, and passes
 * the root to bind. bind looks up the three child IDs in order and throws a NullPointerException
 * naming the first missing one. The fourth field is the root itself.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.valtetec.photoframe.gardenphoto.R;

public final class CollageImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final RoundedImageView checkSelect;

  @NonNull
  public final RoundedImageView itemImage;

  /**
   * The same object as rootView, exposed under a second public name. Changes made through either
   * field affect the same view.
   */
  @NonNull
  public final RelativeLayout layLinearlay;

  private CollageImageItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView check,
      @NonNull RoundedImageView checkSelect, @NonNull RoundedImageView itemImage,
      @NonNull RelativeLayout layLinearlay) {
    this.rootView = rootView;
    this.check = check;
    this.checkSelect = checkSelect;
    this.itemImage = itemImage;
    this.layLinearlay = layLinearlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollageImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollageImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collage_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollageImageItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // Resource names use underscores (check_select, item_image) while the fields use camel case.
      // The error message shows the resource form.
      id = R.id.check_select;
      RoundedImageView checkSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkSelect == null) {
        break missingId;
      }

      id = R.id.item_image;
      RoundedImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // Not looked up. The root is reused directly, so this field can never be missing, and the
      // only failure is a ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layLinearlay = (RelativeLayout) rootView;

      // rootView and layLinearlay are passed as the same reference, so getRoot and layLinearlay
      // return the same view.
      return new CollageImageItemBinding((RelativeLayout) rootView, check, checkSelect, itemImage,
          layLinearlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
