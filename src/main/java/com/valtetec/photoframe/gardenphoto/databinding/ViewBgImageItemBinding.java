/*
 * Wraps the view_bg_image_item layout: a FrameLayout root with two RoundedImageViews, a
 * FrameLayout, a RelativeLayout and a CustomTextView. inflate builds the views and passes the root
 * to bind, which looks the five children up in order and throws on the first one missing. The root
 * is exposed twice, through getRoot and through the rootLayout field, and both point to the same
 * object.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.utilities.CustomTextView;

public final class ViewBgImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView bgIconImage;

  @NonNull
  public final RoundedImageView bgIconImageMask;

  @NonNull
  public final FrameLayout bgItemLayout;

  @NonNull
  public final RelativeLayout bgItemTopRl;

  @NonNull
  public final CustomTextView bgItmeName;

  /**
   * Same object as rootView; it is not searched for among the children.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private ViewBgImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView bgIconImage, @NonNull RoundedImageView bgIconImageMask,
      @NonNull FrameLayout bgItemLayout, @NonNull RelativeLayout bgItemTopRl,
      @NonNull CustomTextView bgItmeName, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.bgIconImage = bgIconImage;
    this.bgIconImageMask = bgIconImageMask;
    this.bgItemLayout = bgItemLayout;
    this.bgItemTopRl = bgItemTopRl;
    this.bgItmeName = bgItmeName;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBgImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBgImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root instead of the parent; with attachToParent
    // true the root is added to parent, which then must not be null.
    View root = inflater.inflate(R.layout.view_bg_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBgImageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bg_icon_image;
      RoundedImageView bgIconImage = ViewBindings.findChildViewById(rootView, id);
      if (bgIconImage == null) {
        break missingId;
      }

      // Each step reassigns id before its lookup, so a break leaves id at the failing view; if
      // bg_icon_image is missing, the later ids are never checked.
      id = R.id.bg_icon_image_mask;
      RoundedImageView bgIconImageMask = ViewBindings.findChildViewById(rootView, id);
      if (bgIconImageMask == null) {
        break missingId;
      }

      id = R.id.bg_item_layout;
      FrameLayout bgItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgItemLayout == null) {
        break missingId;
      }

      id = R.id.bg_item_top_rl;
      RelativeLayout bgItemTopRl = ViewBindings.findChildViewById(rootView, id);
      if (bgItemTopRl == null) {
        break missingId;
      }

      id = R.id.bg_itme_name;
      CustomTextView bgItmeName = ViewBindings.findChildViewById(rootView, id);
      if (bgItmeName == null) {
        break missingId;
      }

      // The root is taken as is instead of through findChildViewById, which searches only below
      // rootView and so could not return the root itself.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new ViewBgImageItemBinding((FrameLayout) rootView, bgIconImage, bgIconImageMask,
          bgItemLayout, bgItemTopRl, bgItmeName, rootLayout);
    }
    // Runs only after a break, since the successful path returns inside the block; the id becomes
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
