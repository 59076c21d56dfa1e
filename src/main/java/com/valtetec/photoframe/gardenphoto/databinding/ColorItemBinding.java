/*
 * Wraps an inflated color_item layout: a CircleView under a ConstraintLayout root. inflate creates
 * the view tree, optionally adds it to a parent, and passes the root to bind. bind checks that the
 * single color ID exists and throws a NullPointerException naming it if not.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pavlospt.CircleView;
import com.valtetec.photoframe.gardenphoto.R;

public final class ColorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleView color;

  /**
   * The same object as rootView, reachable under a second name.
   */
  @NonNull
  public final ConstraintLayout wrapperFontItem;

  private ColorItemBinding(@NonNull ConstraintLayout rootView, @NonNull CircleView color,
      @NonNull ConstraintLayout wrapperFontItem) {
    this.rootView = rootView;
    this.color = color;
    this.wrapperFontItem = wrapperFontItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // With only one lookup, the labeled block can break out only from the color check.
    missingId: {
      id = R.id.color;
      CircleView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so it adds no missing-ID failure. A
      // non-ConstraintLayout root throws a ClassCastException here.
      ConstraintLayout wrapperFontItem = (ConstraintLayout) rootView;

      return new ColorItemBinding((ConstraintLayout) rootView, color, wrapperFontItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
