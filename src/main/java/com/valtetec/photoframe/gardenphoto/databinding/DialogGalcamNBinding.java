/*
 * Binds dialog_galcam_n, whose root LinearLayout holds two LinearLayouts with ids btn_cam and
 * btn_gal, exposed as fields. inflate produces the tree, and bind resolves the two children in
 * that order. bind builds the binding, or throws with the id of the first child not found.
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

public final class DialogGalcamNBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCam;

  @NonNull
  public final LinearLayout btnGal;

  private DialogGalcamNBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCam,
      @NonNull LinearLayout btnGal) {
    this.rootView = rootView;
    this.btnCam = btnCam;
    this.btnGal = btnGal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGalcamNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGalcamNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than the parent, which
    // is the view bind must receive; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_galcam_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGalcamNBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      // btn_cam is tried first, so with both missing only btn_cam appears in the message.
      id = R.id.btn_cam;
      LinearLayout btnCam = ViewBindings.findChildViewById(rootView, id);
      if (btnCam == null) {
        break missingId;
      }

      id = R.id.btn_gal;
      LinearLayout btnGal = ViewBindings.findChildViewById(rootView, id);
      if (btnGal == null) {
        break missingId;
      }

      return new DialogGalcamNBinding((LinearLayout) rootView, btnCam, btnGal);
    }
    // Example: a layout lacking btn_gal yields "Missing required view with ID:
    // <package>:id/btn_gal".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
