/*
 * Binds the magic_brush_item layout, whose ConstraintLayout root holds a CircleImageView. The
 * inflate methods pass their result to bind, which searches for the magicBrush child and throws a
 * NullPointerException with its resource name if it is absent. The root is exposed both through
 * getRoot and as wrapperFontItem.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MagicBrushItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView magicBrush;

  /**
   * Refers to the root itself rather than a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout wrapperFontItem;

  private MagicBrushItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView magicBrush, @NonNull ConstraintLayout wrapperFontItem) {
    this.rootView = rootView;
    this.magicBrush = magicBrush;
    this.wrapperFontItem = wrapperFontItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicBrushItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicBrushItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.magic_brush_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicBrushItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.magicBrush;
      CircleImageView magicBrush = ViewBindings.findChildViewById(rootView, id);
      if (magicBrush == null) {
        break missingId;
      }

      // No lookup or null check is needed for wrapperFontItem because it is the root being bound.
      // Once magicBrush has been found, this step can fail only if the root is not a
      // ConstraintLayout.
      ConstraintLayout wrapperFontItem = (ConstraintLayout) rootView;

      return new MagicBrushItemBinding((ConstraintLayout) rootView, magicBrush, wrapperFontItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
