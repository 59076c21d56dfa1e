/*
 * Gives typed access to the views of the shimmer_ad_native_full_ad_small layout through the same
 * inflate-then-bind path. bind fetches six children by ID in order, stops at the first one
 * missing, and otherwise wraps them together with the root. The root ShimmerFrameLayout is both
 * getRoot and shimmerViewContainer. Here the call-to-action is typed as TextView and bottomborder
 * as a plain View, so any view class carrying that ID satisfies its lookup.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valtetec.photoframe.gardenphoto.R;

public final class ShimarAdNativeFullAdSmallBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final LinearLayout bgLay;

  @NonNull
  public final View bottomborder;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Three parameters are TextViews, so this order and the call in bind must line up by position; a
   * swap compiles but binds the wrong views.
   */
  private ShimarAdNativeFullAdSmallBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull TextView adCallToAction,
      @NonNull TextView adHeadline, @NonNull LinearLayout bgLay, @NonNull View bottomborder,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.bgLay = bgLay;
    this.bottomborder = bottomborder;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimarAdNativeFullAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimarAdNativeFullAdSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to resolve layout params; attaching happens separately below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shimar_ad_native_full_ad_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimarAdNativeFullAdSmallBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      // The generic lookup casts to TextView on assignment, so a view of an unrelated class with
      // this ID throws ClassCastException rather than breaking out.
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.bg_lay;
      LinearLayout bgLay = ViewBindings.findChildViewById(rootView, id);
      if (bgLay == null) {
        break missingId;
      }

      id = R.id.bottomborder;
      View bottomborder = ViewBindings.findChildViewById(rootView, id);
      if (bottomborder == null) {
        break missingId;
      }

      // Taken by cast because the child search does not match rootView itself; a different root
      // type fails here with ClassCastException.
      ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) rootView;

      return new ShimarAdNativeFullAdSmallBinding((ShimmerFrameLayout) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, bgLay, bottomborder, shimmerViewContainer);
    }
    // id still holds the ID of the lookup that failed, e.g. bottomborder when every other child
    // exists; getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
