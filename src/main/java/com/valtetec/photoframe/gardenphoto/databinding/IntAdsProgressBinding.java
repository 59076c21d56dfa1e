/*
 * Binds the int_ads_progress layout, whose root is a LinearLayout and which exposes no child
 * views, so the binding only gives typed access to that root. Both inflate overloads end in bind.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtetec.photoframe.gardenphoto.R;

public final class IntAdsProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IntAdsProgressBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntAdsProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntAdsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.int_ads_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntAdsProgressBinding bind(@NonNull View rootView) {
    // There is no child to look up, so the only check is for a null root. A root of any type other
    // than LinearLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IntAdsProgressBinding((LinearLayout) rootView);
  }
}
