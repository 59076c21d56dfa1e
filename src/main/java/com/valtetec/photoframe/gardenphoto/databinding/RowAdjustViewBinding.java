/*
 * Binds the row_adjust_view layout, whose LinearLayout top view contains an ImageView and a
 * TextView. inflate builds the row and calls bind, which looks up icon and then tool_name by ID
 * and throws an exception naming the first one missing. wrapAdjust is not looked up: it is the
 * root itself, so wrapAdjust and getRoot() return the same object.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class RowAdjustViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView toolName;

  @NonNull
  public final LinearLayout wrapAdjust;

  private RowAdjustViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView toolName, @NonNull LinearLayout wrapAdjust) {
    this.rootView = rootView;
    this.icon = icon;
    this.toolName = toolName;
    this.wrapAdjust = wrapAdjust;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAdjustViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAdjustViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent. The row is attached by addView after
    // inflation, and the binding still wraps the row, not the parent.
    View root = inflater.inflate(R.layout.row_adjust_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAdjustViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tool_name;
      TextView toolName = ViewBindings.findChildViewById(rootView, id);
      if (toolName == null) {
        break missingId;
      }

      // There is no lookup or null check because the root view is reused. This step can fail only
      // at the cast, if the top view is not a LinearLayout.
      LinearLayout wrapAdjust = (LinearLayout) rootView;

      return new RowAdjustViewBinding((LinearLayout) rootView, icon, toolName, wrapAdjust);
    }
    // Only icon or tool_name can be named here, since wrapAdjust never triggers the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
