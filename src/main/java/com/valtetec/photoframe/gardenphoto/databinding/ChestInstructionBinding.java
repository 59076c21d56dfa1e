/*
 * Wraps an inflated chest_instruction layout, whose root is a ConstraintLayout, holding four child
 * views: an image, a done TextView, a DegreeSeekBar and a RelativeLayout. inflate creates the view
 * tree, adds it to the parent only when asked, and passes the root to bind. bind looks up the four
 * IDs in field order and returns a binding only when all exist. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.editor.filters.DegreeSeekBar;

public final class ChestInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boobs;

  @NonNull
  public final TextView btnDone;

  /**
   * The custom DegreeSeekBar type. bind's typed assignment fails with a ClassCastException if the
   * layout declares a different class under R.id.control.
   */
  @NonNull
  public final DegreeSeekBar control;

  @NonNull
  public final RelativeLayout r2;

  private ChestInstructionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView boobs,
      @NonNull TextView btnDone, @NonNull DegreeSeekBar control, @NonNull RelativeLayout r2) {
    this.rootView = rootView;
    this.boobs = boobs;
    this.btnDone = btnDone;
    this.control = control;
    this.r2 = r2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChestInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChestInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. attachToParent decides on the next line whether the root
    // is added manually.
    View root = inflater.inflate(R.layout.chest_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChestInstructionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each null result breaks to the throw with id set to the ID just tried. For example, if
    // btnDone is found but control is not, the message names control.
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

      id = R.id.control;
      DegreeSeekBar control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.r2;
      RelativeLayout r2 = ViewBindings.findChildViewById(rootView, id);
      if (r2 == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes only after every child lookup has passed. The
      // arguments must stay in the constructor's parameter order.
      return new ChestInstructionBinding((ConstraintLayout) rootView, boobs, btnDone, control, r2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
