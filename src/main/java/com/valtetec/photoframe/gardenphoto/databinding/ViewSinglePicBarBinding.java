/*
 * Binds the single-picture toolbar layout to typed fields so callers can reach its controls
 * without repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up each required child by id in a fixed order and builds the instance only when
 * every one is found. The root must be a RelativeLayout, because bind casts it before
 * constructing. All fields are final, so a binding reflects the one tree it was built from, and
 * re-inflating yields a new binding rather than updating this one.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

/**
 * The zoom controls break the naming pattern: btnZoomIn and btnZoomOut pair with imgZoomIn and
 * imgZoomOut rather than with ...Img fields, so search for both prefixes when renaming.
 */
public final class ViewSinglePicBarBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose covariant RelativeLayout return type spares
   * callers a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnCircular;

  @NonNull
  public final ImageView btnCircularImg;

  @NonNull
  public final LinearLayout btnFlip;

  @NonNull
  public final ImageView btnFlipImg;

  @NonNull
  public final LinearLayout btnHide;

  @NonNull
  public final ImageView btnHideImg;

  @NonNull
  public final LinearLayout btnMirror;

  @NonNull
  public final ImageView btnMirrorImg;

  @NonNull
  public final LinearLayout btnReplace;

  @NonNull
  public final ImageView btnReplaceImg;

  @NonNull
  public final LinearLayout btnRotate;

  @NonNull
  public final ImageView btnRotateImg;

  @NonNull
  public final LinearLayout btnZoomIn;

  @NonNull
  public final LinearLayout btnZoomOut;

  @NonNull
  public final ImageView imgZoomIn;

  @NonNull
  public final ImageView imgZoomOut;

  @NonNull
  public final LinearLayout singlePicLayout;

  @NonNull
  public final HorizontalScrollView singlePicScroll;

  /**
   * Private so that instances come only from bind, where every argument has passed a null check.
   * Many parameters share a type, so a swapped argument in the call from bind would still compile;
   * keep the order aligned.
   */
  private ViewSinglePicBarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnCircular, @NonNull ImageView btnCircularImg,
      @NonNull LinearLayout btnFlip, @NonNull ImageView btnFlipImg, @NonNull LinearLayout btnHide,
      @NonNull ImageView btnHideImg, @NonNull LinearLayout btnMirror,
      @NonNull ImageView btnMirrorImg, @NonNull LinearLayout btnReplace,
      @NonNull ImageView btnReplaceImg, @NonNull LinearLayout btnRotate,
      @NonNull ImageView btnRotateImg, @NonNull LinearLayout btnZoomIn,
      @NonNull LinearLayout btnZoomOut, @NonNull ImageView imgZoomIn, @NonNull ImageView imgZoomOut,
      @NonNull LinearLayout singlePicLayout, @NonNull HorizontalScrollView singlePicScroll) {
    this.rootView = rootView;
    this.btnCircular = btnCircular;
    this.btnCircularImg = btnCircularImg;
    this.btnFlip = btnFlip;
    this.btnFlipImg = btnFlipImg;
    this.btnHide = btnHide;
    this.btnHideImg = btnHideImg;
    this.btnMirror = btnMirror;
    this.btnMirrorImg = btnMirrorImg;
    this.btnReplace = btnReplace;
    this.btnReplaceImg = btnReplaceImg;
    this.btnRotate = btnRotate;
    this.btnRotateImg = btnRotateImg;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.imgZoomIn = imgZoomIn;
    this.imgZoomOut = imgZoomOut;
    this.singlePicLayout = singlePicLayout;
    this.singlePicScroll = singlePicScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSinglePicBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSinglePicBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved into matching
    // LayoutParams. Attaching separately below keeps the returned view the layout root, which bind
    // needs, rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.view_single_pic_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSinglePicBarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; the last id tried is reported.
    int id;
    missingId: {
      // Lookups run in constructor-parameter order and the first missing view stops the scan.
      // Example: if btn_flip and btn_hide are both absent, only btn_flip is named in the message.
      id = R.id.btn_circular;
      // findChildViewById searches the views below the root. The generic result is cast to the
      // local variable's type, so a view of another class under this id fails with
      // ClassCastException instead of reaching the missing-view path.
      LinearLayout btnCircular = ViewBindings.findChildViewById(rootView, id);
      if (btnCircular == null) {
        break missingId;
      }

      id = R.id.btn_circular_img;
      ImageView btnCircularImg = ViewBindings.findChildViewById(rootView, id);
      if (btnCircularImg == null) {
        break missingId;
      }

      id = R.id.btn_flip;
      LinearLayout btnFlip = ViewBindings.findChildViewById(rootView, id);
      if (btnFlip == null) {
        break missingId;
      }

      id = R.id.btn_flip_img;
      ImageView btnFlipImg = ViewBindings.findChildViewById(rootView, id);
      if (btnFlipImg == null) {
        break missingId;
      }

      id = R.id.btn_hide;
      LinearLayout btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.btn_hide_img;
      ImageView btnHideImg = ViewBindings.findChildViewById(rootView, id);
      if (btnHideImg == null) {
        break missingId;
      }

      id = R.id.btn_mirror;
      LinearLayout btnMirror = ViewBindings.findChildViewById(rootView, id);
      if (btnMirror == null) {
        break missingId;
      }

      id = R.id.btn_mirror_img;
      ImageView btnMirrorImg = ViewBindings.findChildViewById(rootView, id);
      if (btnMirrorImg == null) {
        break missingId;
      }

      id = R.id.btn_replace;
      LinearLayout btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) {
        break missingId;
      }

      id = R.id.btn_replace_img;
      ImageView btnReplaceImg = ViewBindings.findChildViewById(rootView, id);
      if (btnReplaceImg == null) {
        break missingId;
      }

      id = R.id.btn_rotate;
      LinearLayout btnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.btn_rotate_img;
      ImageView btnRotateImg = ViewBindings.findChildViewById(rootView, id);
      if (btnRotateImg == null) {
        break missingId;
      }

      id = R.id.btn_zoom_in;
      LinearLayout btnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = R.id.btn_zoom_out;
      LinearLayout btnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
        break missingId;
      }

      id = R.id.img_zoom_in;
      ImageView imgZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (imgZoomIn == null) {
        break missingId;
      }

      id = R.id.img_zoom_out;
      ImageView imgZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (imgZoomOut == null) {
        break missingId;
      }

      id = R.id.single_pic_layout;
      LinearLayout singlePicLayout = ViewBindings.findChildViewById(rootView, id);
      if (singlePicLayout == null) {
        break missingId;
      }

      id = R.id.single_pic_scroll;
      HorizontalScrollView singlePicScroll = ViewBindings.findChildViewById(rootView, id);
      if (singlePicScroll == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException here, and only after every child lookup has succeeded.
      return new ViewSinglePicBarBinding((RelativeLayout) rootView, btnCircular, btnCircularImg,
          btnFlip, btnFlipImg, btnHide, btnHideImg, btnMirror, btnMirrorImg, btnReplace,
          btnReplaceImg, btnRotate, btnRotateImg, btnZoomIn, btnZoomOut, imgZoomIn, imgZoomOut,
          singlePicLayout, singlePicScroll);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message,
    // and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers handling a layout that lacks a required view must catch NullPointerException, since
    // that is the type thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
