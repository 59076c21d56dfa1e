/*
 * Binds the row_editing_tools layout: a LinearLayout top view with an icon ImageView and a label
 * TextView. The inflate overloads feed the inflated row into bind. bind requires imgToolIcon and
 * then txtTool, and throws for the first one absent. wrapTool is the root view cast to
 * LinearLayout rather than a looked-up child, so it and getRoot() are one object.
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

public final class RowEditingToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgToolIcon;

  @NonNull
  public final TextView txtTool;

  @NonNull
  public final LinearLayout wrapTool;

  private RowEditingToolsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgToolIcon,
      @NonNull TextView txtTool, @NonNull LinearLayout wrapTool) {
    this.rootView = rootView;
    this.imgToolIcon = imgToolIcon;
    this.txtTool = txtTool;
    this.wrapTool = wrapTool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEditingToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row is built detached and its root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEditingToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_editing_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEditingToolsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // If both children are missing, only imgToolIcon is named, because the scan stops there.
      id = R.id.imgToolIcon;
      ImageView imgToolIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgToolIcon == null) {
        break missingId;
      }

      id = R.id.txtTool;
      TextView txtTool = ViewBindings.findChildViewById(rootView, id);
      if (txtTool == null) {
        break missingId;
      }

      // Same object as rootView, so any change made through wrapTool also changes the root.
      LinearLayout wrapTool = (LinearLayout) rootView;

      return new RowEditingToolsBinding((LinearLayout) rootView, imgToolIcon, txtTool, wrapTool);
    }
    // At this point id is either R.id.imgToolIcon or R.id.txtTool. getResourceName turns it into
    // the full package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
