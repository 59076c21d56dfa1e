/*
 * Binds the selected_image_item layout: a LinearLayout top view with a LinearLayout under ID
 * delete_img and a RoundedImageView for the picture. inflate builds the item and delegates to
 * bind. bind looks up delete_img and then selectedImageView, and throws an exception naming the
 * first one absent. This RoundedImageView comes from a different package than the one in
 * RowFilterViewBinding, so the two types are not interchangeable.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valtetec.photoframe.gardenphoto.R;

public final class SelectedImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deleteImg;

  /**
   * Typed as the imported RoundedImageView. A layout using another class under this ID makes bind
   * throw ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final RoundedImageView selectedImageView;

  private SelectedImageItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deleteImg, @NonNull RoundedImageView selectedImageView) {
    this.rootView = rootView;
    this.deleteImg = deleteImg;
    this.selectedImageView = selectedImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView only when asked, keeps the returned root
    // the item's LinearLayout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.selected_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedImageItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Checked first, so if both views are missing, the exception names delete_img.
      id = R.id.delete_img;
      LinearLayout deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.selectedImageView;
      RoundedImageView selectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageView == null) {
        break missingId;
      }

      // The cast requires the item's top view to be a LinearLayout.
      return new SelectedImageItemBinding((LinearLayout) rootView, deleteImg, selectedImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
