/*
 * Binds the fragment_mediapicker_crop layout: a LinearLayout root holding a CropImageView, two
 * ImageViews and two Buttons. The inflate overloads create the tree and pass it to bind. bind
 * looks up the five children in a fixed order and builds the binding only when all of them exist.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.edmodo.cropper.CropImageView;
import com.valtetec.photoframe.gardenphoto.R;

/**
 * Exposes the crop view together with the cancel, save and rotate controls, but attaches no
 * listeners, so wiring those controls is left to the code that holds this binding.
 */
public final class FragmentMediapickerCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  /**
   * Comes from the com.edmodo.cropper library, so the layout element with id crop must be declared
   * with that class.
   */
  @NonNull
  public final CropImageView crop;

  @NonNull
  public final ImageView rotateLeft;

  @NonNull
  public final ImageView rotateRight;

  @NonNull
  public final Button save;

  private FragmentMediapickerCropBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull CropImageView crop, @NonNull ImageView rotateLeft, @NonNull ImageView rotateRight,
      @NonNull Button save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.crop = crop;
    this.rotateLeft = rotateLeft;
    this.rotateRight = rotateRight;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediapickerCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediapickerCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mediapicker_crop, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediapickerCropBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The lookup order is cancel, crop, rotate_left, rotate_right, save, so if crop and save are
    // both missing the exception reports crop.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.crop;
      CropImageView crop = ViewBindings.findChildViewById(rootView, id);
      if (crop == null) {
        break missingId;
      }

      id = R.id.rotate_left;
      ImageView rotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (rotateLeft == null) {
        break missingId;
      }

      id = R.id.rotate_right;
      ImageView rotateRight = ViewBindings.findChildViewById(rootView, id);
      if (rotateRight == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed, and the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentMediapickerCropBinding((LinearLayout) rootView, cancel, crop, rotateLeft,
          rotateRight, save);
    }
    // Turns the id of the first failed lookup into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
