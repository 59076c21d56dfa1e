/*
 * Binds the shadow_adapter layout, a LinearLayout top view holding a single TextView with ID
 * font_item. inflate produces the view and passes it to bind, which needs only that one lookup.
 * wrapperFontItem is the root itself, so it and getRoot() return the same object.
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

public final class ShadowAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fontItem;

  @NonNull
  public final LinearLayout wrapperFontItem;

  private ShadowAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView fontItem,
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
  public static ShadowAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShadowAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params, and addView attaches the root afterwards. A true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.shadow_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShadowAdapterBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the error path can name it. With one lookup, it can only be
    // R.id.font_item when the throw is reached.
    int id;
    missingId: {
      id = R.id.font_item;
      TextView fontItem = ViewBindings.findChildViewById(rootView, id);
      if (fontItem == null) {
        break missingId;
      }

      // No search is made: the root is reused and cast, so only a top view that is not a
      // LinearLayout can fail here.
      LinearLayout wrapperFontItem = (LinearLayout) rootView;

      return new ShadowAdapterBinding((LinearLayout) rootView, fontItem, wrapperFontItem);
    }
    // Reached only when font_item is missing; the message ends in its full name in
    // package:id/font_item form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
