/*
 * Binds the views of the cutout screen's layout to typed fields, so callers reach each child
 * through a field instead of looking it up by id. A caller either inflates the layout through
 * inflate, which hands the new root to bind, or passes an existing root straight to bind. bind
 * looks up all ten required children by id and builds an instance only when every one of them is
 * found. The root must be a RelativeLayout, because bind casts it to that type.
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

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.Widget.CutoutLayout;
import com.valtetec.photoframe.gardenphoto.isseiaoki.simplecropview.CropImageView;

public final class ActivityCutoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnCrop;

  @NonNull
  public final FrameLayout btnCutout;

  @NonNull
  public final FrameLayout btnCutoutback;

  @NonNull
  public final FrameLayout btnDraw;

  @NonNull
  public final FrameLayout btnShape;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final FrameLayout cutoutContent;

  /**
   * Typed as plain View, so any kind of view under that id passes the lookup.
   */
  @NonNull
  public final View cutoutLine1;

  @NonNull
  public final View cutoutLine2;

  @NonNull
  public final CutoutLayout layoutCutout;

  private ActivityCutoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btnCrop,
      @NonNull FrameLayout btnCutout, @NonNull FrameLayout btnCutoutback,
      @NonNull FrameLayout btnDraw, @NonNull FrameLayout btnShape, @NonNull CropImageView cropImageView,
      @NonNull FrameLayout cutoutContent, @NonNull View cutoutLine1, @NonNull View cutoutLine2,
      @NonNull CutoutLayout layoutCutout) {
    this.rootView = rootView;
    this.btnCrop = btnCrop;
    this.btnCutout = btnCutout;
    this.btnCutoutback = btnCutoutback;
    this.btnDraw = btnDraw;
    this.btnShape = btnShape;
    this.cropImageView = cropImageView;
    this.cutoutContent = cutoutContent;
    this.cutoutLine1 = cutoutLine1;
    this.cutoutLine2 = cutoutLine2;
    this.layoutCutout = layoutCutout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCutoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root is left detached and its layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCutoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root by hand afterward, so bind gets the
    // layout's own root and not the parent that inflating with attach would return.
    View root = inflater.inflate(R.layout.activity_cutout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCutoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id before it searches, so at a break id holds the first child that is
    // missing. For example, if btn_draw is absent, the three earlier lookups succeeded and id is
    // R.id.btn_draw.
    missingId: {
      id = R.id.btn_crop;
      FrameLayout btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.btn_cutout;
      FrameLayout btnCutout = ViewBindings.findChildViewById(rootView, id);
      if (btnCutout == null) {
        break missingId;
      }

      id = R.id.btn_cutoutback;
      FrameLayout btnCutoutback = ViewBindings.findChildViewById(rootView, id);
      if (btnCutoutback == null) {
        break missingId;
      }

      id = R.id.btn_draw;
      FrameLayout btnDraw = ViewBindings.findChildViewById(rootView, id);
      if (btnDraw == null) {
        break missingId;
      }

      id = R.id.btn_shape;
      FrameLayout btnShape = ViewBindings.findChildViewById(rootView, id);
      if (btnShape == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.cutout_content;
      FrameLayout cutoutContent = ViewBindings.findChildViewById(rootView, id);
      if (cutoutContent == null) {
        break missingId;
      }

      id = R.id.cutout_line1;
      View cutoutLine1 = ViewBindings.findChildViewById(rootView, id);
      if (cutoutLine1 == null) {
        break missingId;
      }

      id = R.id.cutout_line2;
      View cutoutLine2 = ViewBindings.findChildViewById(rootView, id);
      if (cutoutLine2 == null) {
        break missingId;
      }

      id = R.id.layout_cutout;
      CutoutLayout layoutCutout = ViewBindings.findChildViewById(rootView, id);
      if (layoutCutout == null) {
        break missingId;
      }

      // Reached only once all ten lookups are non-null; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityCutoutBinding((RelativeLayout) rootView, btnCrop, btnCutout,
          btnCutoutback, btnDraw, btnShape, cropImageView, cutoutContent, cutoutLine1, cutoutLine2,
          layoutCutout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
