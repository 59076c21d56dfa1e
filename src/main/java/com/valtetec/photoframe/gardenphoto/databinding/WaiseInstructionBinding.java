/*
 * Binds the instruction layout, whose ConstraintLayout root contains an ImageView with id boobs
 * and a TextView with id btnDone, to typed final fields. The inflate overloads inflate the layout
 * and delegate to bind. bind resolves both ids in that order and constructs the binding only when
 * both are present; otherwise it throws a NullPointerException naming the first id not found.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class WaiseInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boobs;

  @NonNull
  public final TextView btnDone;

  private WaiseInstructionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView boobs,
      @NonNull TextView btnDone) {
    this.rootView = rootView;
    this.boobs = boobs;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaiseInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaiseInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which bind requires.
    View root = inflater.inflate(R.layout.waise_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaiseInstructionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; the last id tried is reported.
    int id;
    missingId: {
      id = R.id.boobs;
      ImageView boobs = ViewBindings.findChildViewById(rootView, id);
      if (boobs == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // Both views have been found by this point; the cast still requires the layout's top element
      // to be a ConstraintLayout.
      return new WaiseInstructionBinding((ConstraintLayout) rootView, boobs, btnDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
