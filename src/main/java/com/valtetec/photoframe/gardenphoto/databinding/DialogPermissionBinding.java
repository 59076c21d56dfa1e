/*
 * Binds dialog_permission, exposing the root LinearLayout and the TextViews confirmTv and
 * permiDesTv as fields. The inflate overloads feed bind, which looks both up in order and
 * constructs the binding only when both exist.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView permiDesTv;

  /**
   * Private; bind is the sole caller and passes only views it has already found.
   */
  private DialogPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmTv,
      @NonNull TextView permiDesTv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.permiDesTv = permiDesTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value equal to the layout's own root rather than the parent,
    // which is what bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.permiDesTv;
      // Reached only when confirmTv was found; id now holds permiDesTv, so a failure here is
      // reported under that name.
      TextView permiDesTv = ViewBindings.findChildViewById(rootView, id);
      if (permiDesTv == null) {
        break missingId;
      }

      return new DialogPermissionBinding((LinearLayout) rootView, confirmTv, permiDesTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, e.g. "Missing required view
    // with ID: <package>:id/permiDesTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
