/*
 * Binds the crop_layout screen, turning a crop view, a ratio list, several icons, a loading
 * overlay and some container layouts into typed final fields of one immutable object. inflate
 * builds the tree under an optional parent and always finishes in bind. bind resolves all eleven
 * children in a fixed order, and only then does the private constructor run. getRoot returns the
 * top RelativeLayout.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.isseiaoki.simplecropview.CropImageView;

public final class CropLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout confirmToolbar;

  @NonNull
  public final ImageView cropBack;

  @NonNull
  public final LinearLayout cropLinear;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final RecyclerView fixedRatioList;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final ImageView rotate;

  /**
   * Takes the root plus eleven children; it is private so no instance can exist with an unresolved
   * field.
   */
  private CropLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout confirmToolbar, @NonNull ImageView cropBack,
      @NonNull LinearLayout cropLinear, @NonNull CropImageView cropView,
      @NonNull RecyclerView fixedRatioList, @NonNull Guideline guideline,
      @NonNull ImageView imgClose, @NonNull ImageView imgSave, @NonNull LinearLayout linear,
      @NonNull RelativeLayout loadingView, @NonNull ImageView rotate) {
    this.rootView = rootView;
    this.confirmToolbar = confirmToolbar;
    this.cropBack = cropBack;
    this.cropLinear = cropLinear;
    this.cropView = cropView;
    this.fixedRatioList = fixedRatioList;
    this.guideline = guideline;
    this.imgClose = imgClose;
    this.imgSave = imgSave;
    this.linear = linear;
    this.loadingView = loadingView;
    this.rotate = rotate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; with attachToRoot false the inflater returns the
    // layout root, so bind sees the same tree either way. attachToParent true with a null parent
    // ends in NullPointerException at addView.
    View root = inflater.inflate(R.layout.crop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Each step overwrites id before testing its result, so on break id names the view that failed
    // and none of the later ones are searched.
    missingId: {
      id = R.id.confirmToolbar;
      LinearLayout confirmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (confirmToolbar == null) {
        break missingId;
      }

      id = R.id.cropBack;
      ImageView cropBack = ViewBindings.findChildViewById(rootView, id);
      if (cropBack == null) {
        break missingId;
      }

      id = R.id.crop_linear;
      LinearLayout cropLinear = ViewBindings.findChildViewById(rootView, id);
      if (cropLinear == null) {
        break missingId;
      }

      // findChildViewById returns its result through a generic type, so a view of another class
      // carrying crop_view fails with ClassCastException at this assignment, not through the
      // missing-id branch.
      id = R.id.crop_view;
      CropImageView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.fixed_ratio_list;
      RecyclerView fixedRatioList = ViewBindings.findChildViewById(rootView, id);
      if (fixedRatioList == null) {
        break missingId;
      }

      // The Guideline is looked up like any other child, so removing it from the layout makes bind
      // throw.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgSave;
      ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rotate;
      ImageView rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      // The root is cast without a check; if the layout's top element stops being a
      // RelativeLayout, this line throws ClassCastException after all lookups succeeded.
      return new CropLayoutBinding((RelativeLayout) rootView, confirmToolbar, cropBack, cropLinear,
          cropView, fixedRatioList, guideline, imgClose, imgSave, linear, loadingView, rotate);
    }
    // getResourceName turns the numeric id into "package:type/entry" form, e.g. a missing rotate
    // icon gives "Missing required view with ID: <package>:id/rotate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
