/*
 * Binds the permissionactivity layout, whose top view is a RelativeLayout, to a CheckBox, two
 * TextViews and a LinearLayout. Both inflate overloads inflate the layout and hand the result to
 * bind. bind finds each child by ID and either returns a filled binding or throws an exception
 * naming the first missing view. The object only holds references; it adds no listeners and keeps
 * no other state.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class PermissionactivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkman;

  @NonNull
  public final TextView getstart;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final TextView policytext;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private PermissionactivityBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkman,
      @NonNull TextView getstart, @NonNull LinearLayout lin, @NonNull TextView policytext) {
    this.rootView = rootView;
    this.checkman = checkman;
    this.getstart = getstart;
    this.lin = lin;
    this.policytext = policytext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params to the inflater. Attaching happens through
    // addView, so the returned root stays the RelativeLayout and is never the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.permissionactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionactivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Checked in the order checkman, getstart, lin, policytext. The first null stops the scan,
      // so later views are not looked up at all.
      id = R.id.checkman;
      CheckBox checkman = ViewBindings.findChildViewById(rootView, id);
      if (checkman == null) {
        break missingId;
      }

      id = R.id.getstart;
      TextView getstart = ViewBindings.findChildViewById(rootView, id);
      if (getstart == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.policytext;
      TextView policytext = ViewBindings.findChildViewById(rootView, id);
      if (policytext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new PermissionactivityBinding((RelativeLayout) rootView, checkman, getstart, lin,
          policytext);
    }
    // id still holds the failed lookup's ID; for a missing lin, the message ends in the resource's
    // full name in package:id/lin form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
