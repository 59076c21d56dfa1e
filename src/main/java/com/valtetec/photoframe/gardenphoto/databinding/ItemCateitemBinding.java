/*
 * Binds the item_cateitem layout, a LinearLayout root with a single RoundedImageView, catImgItem.
 * Both inflate overloads end in bind, which finds that image by ID and wraps it with the root, or
 * throws naming the missing ID.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.valtetec.photoframe.gardenphoto.R;

public final class ItemCateitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView catImgItem;

  private ItemCateitemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView catImgItem) {
    this.rootView = rootView;
    this.catImgItem = catImgItem;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCateitemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout params from a
    // parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCateitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cateitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCateitemBinding bind(@NonNull View rootView) {
    // id records the ID being searched so the message after the block can name it.
    int id;
    missingId: {
      id = R.id.catImgItem;
      RoundedImageView catImgItem = ViewBindings.findChildViewById(rootView, id);
      if (catImgItem == null) {
        break missingId;
      }

      // Built only after the lookup succeeds. The cast requires the layout root to be a
      // LinearLayout.
      return new ItemCateitemBinding((LinearLayout) rootView, catImgItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
