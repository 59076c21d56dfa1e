/*
 * Binds the fragment_mediapicker layout: a FrameLayout root holding a HeaderGridView and a
 * CustomTextView. The inflate overloads build the tree and call bind, which finds both children in
 * order. bind constructs the binding only if both are present, and otherwise throws with the id of
 * the first one missing.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.utilities.CustomTextView;

import mediapicker.widget.HeaderGridView;

public final class FragmentMediapickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as HeaderGridView from the mediapicker widget package, so the layout's grid element must
   * be of that class.
   */
  @NonNull
  public final HeaderGridView grid;

  @NonNull
  public final CustomTextView noData;

  private FragmentMediapickerBinding(@NonNull FrameLayout rootView, @NonNull HeaderGridView grid,
      @NonNull CustomTextView noData) {
    this.rootView = rootView;
    this.grid = grid;
    this.noData = noData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediapickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediapickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mediapicker, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediapickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // grid is looked up before no_data, so when both are missing the exception names grid.
    missingId: {
      id = R.id.grid;
      HeaderGridView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.no_data;
      CustomTextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout, otherwise the cast throws ClassCastException.
      return new FragmentMediapickerBinding((FrameLayout) rootView, grid, noData);
    }
    // Resolves the failing id, grid or no_data, into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
