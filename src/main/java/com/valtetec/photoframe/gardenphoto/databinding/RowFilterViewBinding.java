/*
 * Binds the row_filter_view layout, a ConstraintLayout holding a RoundedImageView and a TextView.
 * This RoundedImageView comes from a different package than the one SelectedImageItemBinding uses.
 * inflate creates the row and passes it to bind. bind finds imgFilterView and then txtFilterName,
 * and throws for the first one absent. wrapFilterItem is not searched for: it is the root cast to
 * ConstraintLayout, so it is identical to what getRoot returns.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.valtetec.photoframe.gardenphoto.R;

public final class RowFilterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The imported type matters. The layout must declare this exact class under this ID, or the
   * assignment from findChildViewById in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgFilterView;

  @NonNull
  public final TextView txtFilterName;

  @NonNull
  public final ConstraintLayout wrapFilterItem;

  private RowFilterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgFilterView, @NonNull TextView txtFilterName,
      @NonNull ConstraintLayout wrapFilterItem) {
    this.rootView = rootView;
    this.imgFilterView = imgFilterView;
    this.txtFilterName = txtFilterName;
    this.wrapFilterItem = wrapFilterItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params. Attachment happens through addView,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.row_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFilterViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.imgFilterView;
      RoundedImageView imgFilterView = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterView == null) {
        break missingId;
      }

      // Looked up only after imgFilterView was found, so a layout missing both views reports
      // imgFilterView.
      id = R.id.txtFilterName;
      TextView txtFilterName = ViewBindings.findChildViewById(rootView, id);
      if (txtFilterName == null) {
        break missingId;
      }

      // The root is reused without a null check; this fails only if the top view is not a
      // ConstraintLayout.
      ConstraintLayout wrapFilterItem = (ConstraintLayout) rootView;

      return new RowFilterViewBinding((ConstraintLayout) rootView, imgFilterView, txtFilterName,
          wrapFilterItem);
    }
    // id holds the ID of the lookup that returned null, and the message gives its full resource
    // name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
