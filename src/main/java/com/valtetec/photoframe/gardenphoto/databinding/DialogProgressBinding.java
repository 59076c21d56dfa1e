/*
 * Binds dialog_progress, exposing the root LinearLayout and the nested LinearLayout with id
 * native_lay. bind performs the one lookup and either builds the binding or throws naming
 * native_lay.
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

import com.valtetec.photoframe.gardenphoto.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nativeLay;

  private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout nativeLay) {
    this.rootView = rootView;
    this.nativeLay = nativeLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing id is reported.
    int id;
    missingId: {
      id = R.id.native_lay;
      // The child must itself be a LinearLayout; another view type with this id fails with
      // ClassCastException rather than with the missing-id message.
      LinearLayout nativeLay = ViewBindings.findChildViewById(rootView, id);
      if (nativeLay == null) {
        break missingId;
      }

      return new DialogProgressBinding((LinearLayout) rootView, nativeLay);
    }
    // Reachable only after the break, when native_lay was not found below the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
