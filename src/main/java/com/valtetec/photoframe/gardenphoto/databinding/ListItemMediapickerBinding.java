/*
 * Binds the list_item_mediapicker layout, a RelativeLayout root holding an overlay image and a
 * PickerImageView thumbnail. The inflate overloads create the view and hand it to bind, which
 * checks overlay before thumbnail and throws a NullPointerException with the name of the first
 * absent id. The container field is a second name for the root view.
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

import mediapicker.widget.PickerImageView;

public final class ListItemMediapickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, kept as its own public field so callers can reach the
   * root under the container name.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView overlay;

  @NonNull
  public final PickerImageView thumbnail;

  private ListItemMediapickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView overlay,
      @NonNull PickerImageView thumbnail) {
    this.rootView = rootView;
    this.container = container;
    this.overlay = overlay;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMediapickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMediapickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_mediapicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because attaching happens before bind, a missing child throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ListItemMediapickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException before id is assigned or any child is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.overlay;
      ImageView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      PickerImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new ListItemMediapickerBinding((RelativeLayout) rootView, container, overlay,
          thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
