/*
 * Binds the mosaic_layout layout, a ConstraintLayout root holding a MosaicView, a background
 * image, a size SeekBar, a RecyclerView, undo and redo buttons, a confirm toolbar, close and save
 * images, and a loading view. Both inflate overloads inflate the layout without attaching it and
 * then call bind, adding the root to the parent first when asked. bind resolves fourteen children
 * by id in a fixed order and takes parent to be the root itself. It throws a NullPointerException
 * naming the first id it cannot find, so no field of a built binding is null.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.editor.features.mosaic.MosaicView;

public final class MosaicLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ConstraintLayout confirmToolbar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final ImageView mosaicBack;

  @NonNull
  public final LinearLayout mosaicLayout;

  @NonNull
  public final LinearLayout mosaicLinear;

  @NonNull
  public final SeekBar mosaicSize;

  /**
   * MosaicView is an app class, and the view under id mosaicView must be of that type; otherwise
   * the assignment in bind fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final MosaicView mosaicView;

  /**
   * Not a child: bind assigns the root view here, so parent and getRoot() are the same
   * ConstraintLayout. It is unrelated to the ViewGroup parameter of inflate.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ImageView redo;

  @NonNull
  public final RecyclerView rvMosaic;

  @NonNull
  public final ImageView undo;

  private MosaicLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundView,
      @NonNull ConstraintLayout confirmToolbar, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imgClose, @NonNull ImageView imgSave, @NonNull RelativeLayout loadingView,
      @NonNull ImageView mosaicBack, @NonNull LinearLayout mosaicLayout,
      @NonNull LinearLayout mosaicLinear, @NonNull SeekBar mosaicSize,
      @NonNull MosaicView mosaicView, @NonNull ConstraintLayout parent, @NonNull ImageView redo,
      @NonNull RecyclerView rvMosaic, @NonNull ImageView undo) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.confirmToolbar = confirmToolbar;
    this.frameLayout = frameLayout;
    this.imgClose = imgClose;
    this.imgSave = imgSave;
    this.loadingView = loadingView;
    this.mosaicBack = mosaicBack;
    this.mosaicLayout = mosaicLayout;
    this.mosaicLinear = mosaicLinear;
    this.mosaicSize = mosaicSize;
    this.mosaicView = mosaicView;
    this.parent = parent;
    this.redo = redo;
    this.rvMosaic = rvMosaic;
    this.undo = undo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MosaicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MosaicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are generated from it, but attach is
    // false. When attachToParent is true the parent must be non-null, because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.mosaic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MosaicLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.backgroundView;
      ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.confirmToolbar;
      ConstraintLayout confirmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (confirmToolbar == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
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

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mosaicBack;
      ImageView mosaicBack = ViewBindings.findChildViewById(rootView, id);
      if (mosaicBack == null) {
        break missingId;
      }

      id = R.id.mosaicLayout;
      LinearLayout mosaicLayout = ViewBindings.findChildViewById(rootView, id);
      if (mosaicLayout == null) {
        break missingId;
      }

      id = R.id.mosaic_linear;
      LinearLayout mosaicLinear = ViewBindings.findChildViewById(rootView, id);
      if (mosaicLinear == null) {
        break missingId;
      }

      id = R.id.mosaicSize;
      SeekBar mosaicSize = ViewBindings.findChildViewById(rootView, id);
      if (mosaicSize == null) {
        break missingId;
      }

      id = R.id.mosaicView;
      MosaicView mosaicView = ViewBindings.findChildViewById(rootView, id);
      if (mosaicView == null) {
        break missingId;
      }

      // The root is cast here, between the mosaicView and redo lookups. A missing redo, rvMosaic
      // or undo still reports its own id, because id is reassigned just before each lookup.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.redo;
      ImageView redo = ViewBindings.findChildViewById(rootView, id);
      if (redo == null) {
        break missingId;
      }

      id = R.id.rvMosaic;
      RecyclerView rvMosaic = ViewBindings.findChildViewById(rootView, id);
      if (rvMosaic == null) {
        break missingId;
      }

      id = R.id.undo;
      ImageView undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      // Sixteen constructor arguments are matched by position. Several share a type such as
      // ImageView, so reordering the constructor's parameters without reordering these would
      // silently swap views with no compile error.
      return new MosaicLayoutBinding((ConstraintLayout) rootView, backgroundView, confirmToolbar,
          frameLayout, imgClose, imgSave, loadingView, mosaicBack, mosaicLayout, mosaicLinear,
          mosaicSize, mosaicView, parent, redo, rvMosaic, undo);
    }
    // Reached only through a break, when id holds the last id assigned. For example, if
    // backgroundView is found but confirmToolbar is missing, the message ends in the
    // confirmToolbar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
