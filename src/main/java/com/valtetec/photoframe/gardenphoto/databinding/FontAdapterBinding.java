/*
 * Binds the font_adapter layout, whose LinearLayout root also serves as the wrapper for the single
 * TextView it contains. The two inflate overloads build the view and delegate to bind, and bind
 * checks for the text view before constructing the binding.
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

public final class FontAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fontItem;

  @NonNull
  public final LinearLayout wrapperFontItem;

  /**
   * bind passes the same LinearLayout as both rootView and wrapperFontItem, so getRoot() and
   * wrapperFontItem always refer to one object.
   */
  private FontAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView fontItem,
      @NonNull LinearLayout wrapperFontItem) {
    this.rootView = rootView;
    this.fontItem = fontItem;
    this.wrapperFontItem = wrapperFontItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches to parent separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.font_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontAdapterBinding bind(@NonNull View rootView) {
    // font_item is the only id looked up, so its absence is the only missing-view failure this
    // bind can report.
    TextView fontItem = ViewBindings.findChildViewById(rootView, R.id.font_item);
    if (fontItem == null) {
      String missingId = rootView.getResources().getResourceName(R.id.font_item);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root layout doubles as the item wrapper.
    LinearLayout wrapperFontItem = (LinearLayout) rootView;

    // The cast a line earlier throws ClassCastException when the root is not a LinearLayout.
    return new FontAdapterBinding(wrapperFontItem, fontItem, wrapperFontItem);
  }
}
