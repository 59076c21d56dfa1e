/*
 * Binds the sticker_item layout: a RelativeLayout root, also exposed as stickerWrapper, with one
 * required ImageView child. inflate builds the tree and calls bind, which checks for that child
 * and either wraps both or throws naming the missing ID.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class StickerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout stickerWrapper;

  @NonNull
  public final ImageView txtVpItemList;

  private StickerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout stickerWrapper, @NonNull ImageView txtVpItemList) {
    this.rootView = rootView;
    this.stickerWrapper = stickerWrapper;
    this.txtVpItemList = txtVpItemList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.sticker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root cast comes first here, so a root that is not a RelativeLayout throws
      // ClassCastException before the child is even looked up.
      RelativeLayout stickerWrapper = (RelativeLayout) rootView;

      // id is set just before the only lookup, so the single break always leaves it assigned for
      // the error path below.
      id = R.id.txt_vp_item_list;
      ImageView txtVpItemList = ViewBindings.findChildViewById(rootView, id);
      if (txtVpItemList == null) {
        break missingId;
      }

      return new StickerItemBinding((RelativeLayout) rootView, stickerWrapper, txtVpItemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
