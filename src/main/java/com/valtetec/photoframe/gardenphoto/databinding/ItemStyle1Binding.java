/*
 * Binds the item_style1 layout, a LinearLayout root holding a ProgressBar, downloadProgress, and a
 * RoundedImageView, imageView. inflate builds the tree and calls bind, which looks up both
 * children by ID and returns them with the root in one binding, or throws with the resource name
 * of the first one missing.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valtetec.photoframe.gardenphoto.R;

public final class ItemStyle1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final RoundedImageView imageView;

  private ItemStyle1Binding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar downloadProgress, @NonNull RoundedImageView imageView) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.imageView = imageView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. Attaching is the separate addView step and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.item_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStyle1Binding bind(@NonNull View rootView) {
    // downloadProgress is searched before imageView, and each search first stores its ID in id. If
    // both are missing, the message names downloadProgress; if only imageView is missing, it names
    // imageView.
    int id;
    missingId: {
      id = R.id.downloadProgress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.imageView;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ItemStyle1Binding((LinearLayout) rootView, downloadProgress, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
