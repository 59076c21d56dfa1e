/*
 * Binds the pinch_to_zoom_splash layout, a ConstraintLayout containing two TextViews and an
 * ImageView, to typed fields. The inflate overloads build the view tree and delegate to bind. bind
 * resolves btnDone, pinch and textView by ID in that order and throws as soon as one is absent. A
 * successful binding never changes and exposes its top view through getRoot.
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

public final class PinchToZoomSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ImageView pinch;

  @NonNull
  public final TextView textView;

  private PinchToZoomSplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDone,
      @NonNull ImageView pinch, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.pinch = pinch;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no layout params from a container and is returned detached.
   */
  @NonNull
  public static PinchToZoomSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinchToZoomSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the binding wrapped around the
    // layout's own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pinch_to_zoom_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinchToZoomSplashBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.pinch;
      ImageView pinch = ViewBindings.findChildViewById(rootView, id);
      if (pinch == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Runs only after all three lookups returned views. The cast requires the top view to be a
      // ConstraintLayout.
      return new PinchToZoomSplashBinding((ConstraintLayout) rootView, btnDone, pinch, textView);
    }
    // Example: a layout without textView passes the first two checks and exits with id equal to
    // R.id.textView. The message then names that resource in package:id/textView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
