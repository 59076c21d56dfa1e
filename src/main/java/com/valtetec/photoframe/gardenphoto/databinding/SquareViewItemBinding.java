/*
 * Binds the square_view_item layout, whose ConstraintLayout root wraps an ImageView and a plain
 * View. inflate builds the tree and passes it to bind, which looks up imgView and then squareView
 * and either wraps them or throws naming the first ID missing. The root is reachable both through
 * getRoot and as wrapSquareView, which hold the same object.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class SquareViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgView;

  /**
   * Typed as plain View, so any view class with the squareView ID satisfies the lookup.
   */
  @NonNull
  public final View squareView;

  @NonNull
  public final ConstraintLayout wrapSquareView;

  private SquareViewItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgView,
      @NonNull View squareView, @NonNull ConstraintLayout wrapSquareView) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.squareView = squareView;
    this.wrapSquareView = wrapSquareView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true needs a non-null parent because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.square_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareViewItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.squareView;
      View squareView = ViewBindings.findChildViewById(rootView, id);
      if (squareView == null) {
        break missingId;
      }

      // Taken by cast since the child search covers only the root's children; a root of another
      // type throws ClassCastException after both lookups succeed.
      ConstraintLayout wrapSquareView = (ConstraintLayout) rootView;

      return new SquareViewItemBinding((ConstraintLayout) rootView, imgView, squareView,
          wrapSquareView);
    }
    // If both children are missing, id still holds imgView, the first failed lookup, so the
    // message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
