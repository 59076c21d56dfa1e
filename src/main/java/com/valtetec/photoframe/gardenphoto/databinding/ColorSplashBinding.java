/*
 * Wraps an inflated color_splash layout, whose root is a ConstraintLayout, holding a nested
 * ConstraintLayout, a preview ImageView and a RecyclerView. inflate creates the view tree,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the three IDs in
 * order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class ColorSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout colorView;

  @NonNull
  public final ImageView preview;

  /**
   * Only bound here. Nothing in this class sets a layout manager or adapter, so the caller must
   * configure it before the list shows items.
   */
  @NonNull
  public final RecyclerView rvColorBush;

  private ColorSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout colorView, @NonNull ImageView preview,
      @NonNull RecyclerView rvColorBush) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.preview = preview;
    this.rvColorBush = rvColorBush;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.color_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorSplashBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in the order colorView, preview, rvColorBush. If more than one is missing, only
    // the first in that order is reported.
    missingId: {
      id = R.id.colorView;
      ConstraintLayout colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.rvColorBush;
      RecyclerView rvColorBush = ViewBindings.findChildViewById(rootView, id);
      if (rvColorBush == null) {
        break missingId;
      }

      // Arguments are positional and match the constructor's order. The root cast runs only after
      // all three lookups succeed.
      return new ColorSplashBinding((ConstraintLayout) rootView, colorView, preview, rvColorBush);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
