/*
 * Binds dialog_down_progress, exposing its root LinearLayout and one CustomTextView with id
 * txt_progress. inflate builds the tree and bind looks up that single child; the private
 * constructor runs only once it has been found.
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
import com.valtetec.photoframe.gardenphoto.utilities.CustomTextView;

public final class DialogDownProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtProgress;

  private DialogDownProgressBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView txtProgress) {
    this.rootView = rootView;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, then adds the root itself if asked;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_down_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownProgressBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing id is reported.
    int id;
    missingId: {
      id = R.id.txt_progress;
      // The result is assigned straight to CustomTextView, so a plain TextView with this id would
      // throw ClassCastException here instead of reaching the missing-id branch.
      CustomTextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      return new DialogDownProgressBinding((LinearLayout) rootView, txtProgress);
    }
    // Reached only through the break, with id still equal to R.id.txt_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
