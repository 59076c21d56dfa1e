/*
 * Binds the item_language layout: a LinearLayout root, also exposed as mainLay, containing a flag
 * image, a radio image, a language-name TextView and an inner LinearLayout, lanLayout. inflate
 * builds the tree and calls bind, which looks up the four children by ID in a fixed order and
 * returns them with the root in one binding, or throws naming the first one it cannot find.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final LinearLayout lanLayout;

  @NonNull
  public final ImageView langRadio;

  /**
   * Always the same object as the root returned by getRoot().
   */
  @NonNull
  public final LinearLayout mainLay;

  @NonNull
  public final TextView txtLang;

  private ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFlag,
      @NonNull LinearLayout lanLayout, @NonNull ImageView langRadio, @NonNull LinearLayout mainLay,
      @NonNull TextView txtLang) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.lanLayout = lanLayout;
    this.langRadio = langRadio;
    this.mainLay = mainLay;
    this.txtLang = txtLang;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only. Attaching happens in the addView below.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // The order is img_flag, lan_layout, langRadio, txt_lang, with id updated before each search.
    // For example, if img_flag and lan_layout are found but langRadio is not, the exception names
    // langRadio and txt_lang is never searched. mainLay sits between them in the code but cannot
    // fail.
    int id;
    missingId: {
      id = R.id.img_flag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.lan_layout;
      LinearLayout lanLayout = ViewBindings.findChildViewById(rootView, id);
      if (lanLayout == null) {
        break missingId;
      }

      id = R.id.langRadio;
      ImageView langRadio = ViewBindings.findChildViewById(rootView, id);
      if (langRadio == null) {
        break missingId;
      }

      // The root layout itself is the mainLay view.
      LinearLayout mainLay = (LinearLayout) rootView;

      id = R.id.txt_lang;
      TextView txtLang = ViewBindings.findChildViewById(rootView, id);
      if (txtLang == null) {
        break missingId;
      }

      return new ItemLanguageBinding((LinearLayout) rootView, imgFlag, lanLayout, langRadio,
          mainLay, txtLang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
