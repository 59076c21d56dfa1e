/*
 * Wraps the text_font_item_view layout, a LinearLayout root with one CustomTextView child. The
 * one-argument inflate delegates with no parent and no attaching. The three-argument inflate feeds
 * its new root to bind. bind can also be used on a view inflated elsewhere, and it returns a
 * binding only when the child is found.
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

public final class TextFontItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView fontName1;

  private TextFontItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView fontName1) {
    this.rootView = rootView;
    this.fontName1 = fontName1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFontItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFontItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than the parent;
    // attaching then happens through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.text_font_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFontItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.font_name1;
      CustomTextView fontName1 = ViewBindings.findChildViewById(rootView, id);
      if (fontName1 == null) {
        break missingId;
      }

      return new TextFontItemViewBinding((LinearLayout) rootView, fontName1);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the id readably, here ending in id/font_name1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
