/*
 * Binds dialog_download, exposing the root LinearLayout and the LottieAnimationView with id
 * downLottie. Both inflate overloads go through bind. bind throws naming downLottie if that view
 * is absent, and otherwise returns a binding whose fields never change.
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

import com.airbnb.lottie.LottieAnimationView;
import com.valtetec.photoframe.gardenphoto.R;

public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView downLottie;

  private DialogDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView downLottie) {
    this.rootView = rootView;
    this.downLottie = downLottie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing id is reported.
    int id;
    missingId: {
      id = R.id.downLottie;
      // The lookup matches only on id; the cast to LottieAnimationView happens on assignment and
      // fails with ClassCastException for any other view type.
      LottieAnimationView downLottie = ViewBindings.findChildViewById(rootView, id);
      if (downLottie == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogDownloadBinding((LinearLayout) rootView, downLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
