/*
 * Gives typed access to the twenty view fields of the splash_layout layout. inflate builds the
 * tree and passes it to bind. bind fetches each child by ID in alphabetical order of field name,
 * stops at the first one absent and reports its resource name. The ConstraintLayout root is
 * returned by getRoot and is also stored as parent, so both hold the same object. All fields are
 * final and assigned once in the private constructor, so a binding exists only if every child was
 * found.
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
import com.valtetec.photoframe.gardenphoto.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.valtetec.photoframe.gardenphoto.editor.features.splash.SplashView;

public final class SplashLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ElegantNumberButton blurNumber;

  @NonNull
  public final SeekBar brushIntensity;

  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final ConstraintLayout confirmToolbar;

  @NonNull
  public final ImageView draw;

  @NonNull
  public final LinearLayout drawLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final RelativeLayout layoutSplash;

  @NonNull
  public final RelativeLayout loadingView;

  /**
   * This is the layout's own root, not the container passed to inflate, which shares the name
   * parent only as a parameter.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ImageView redo;

  @NonNull
  public final RecyclerView rvSplashView;

  @NonNull
  public final ImageView shape;

  @NonNull
  public final ImageView splashBack;

  @NonNull
  public final LinearLayout splashLinear;

  @NonNull
  public final SplashView splashView;

  @NonNull
  public final ImageView undo;

  /**
   * The twenty arguments after rootView, eight of them ImageViews, are matched purely by position
   * with the call in bind, so reordering either side compiles but binds the wrong views.
   */
  private SplashLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundView,
      @NonNull ElegantNumberButton blurNumber, @NonNull SeekBar brushIntensity,
      @NonNull RelativeLayout close, @NonNull ConstraintLayout confirmToolbar,
      @NonNull ImageView draw, @NonNull LinearLayout drawLayout,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imgClose, @NonNull ImageView imgSave,
      @NonNull RelativeLayout layoutSplash, @NonNull RelativeLayout loadingView,
      @NonNull ConstraintLayout parent, @NonNull ImageView redo,
      @NonNull RecyclerView rvSplashView, @NonNull ImageView shape, @NonNull ImageView splashBack,
      @NonNull LinearLayout splashLinear, @NonNull SplashView splashView,
      @NonNull ImageView undo) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.blurNumber = blurNumber;
    this.brushIntensity = brushIntensity;
    this.close = close;
    this.confirmToolbar = confirmToolbar;
    this.draw = draw;
    this.drawLayout = drawLayout;
    this.frameLayout = frameLayout;
    this.imgClose = imgClose;
    this.imgSave = imgSave;
    this.layoutSplash = layoutSplash;
    this.loadingView = loadingView;
    this.parent = parent;
    this.redo = redo;
    this.rvSplashView = rvSplashView;
    this.shape = shape;
    this.splashBack = splashBack;
    this.splashLinear = splashLinear;
    this.splashView = splashView;
    this.undo = undo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here is the inflate argument, used to resolve the root's layout params; when
    // attachToParent is true it must be non-null for addView.
    View root = inflater.inflate(R.layout.splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backgroundView;
      ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.blurNumber;
      // The lookup casts to the app's ElegantNumberButton on assignment, so a different view class
      // under this ID throws ClassCastException rather than breaking out.
      ElegantNumberButton blurNumber = ViewBindings.findChildViewById(rootView, id);
      if (blurNumber == null) {
        break missingId;
      }

      id = R.id.brushIntensity;
      SeekBar brushIntensity = ViewBindings.findChildViewById(rootView, id);
      if (brushIntensity == null) {
        break missingId;
      }

      id = R.id.close;
      RelativeLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirmToolbar;
      ConstraintLayout confirmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (confirmToolbar == null) {
        break missingId;
      }

      id = R.id.draw;
      ImageView draw = ViewBindings.findChildViewById(rootView, id);
      if (draw == null) {
        break missingId;
      }

      id = R.id.drawLayout;
      LinearLayout drawLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawLayout == null) {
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

      id = R.id.layoutSplash;
      RelativeLayout layoutSplash = ViewBindings.findChildViewById(rootView, id);
      if (layoutSplash == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast, not searched for, because the child search covers only the root's
      // children. The cast sits between the loadingView and redo lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException only after the first twelve lookups
      // succeed, and redo onward are never checked.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.redo;
      ImageView redo = ViewBindings.findChildViewById(rootView, id);
      if (redo == null) {
        break missingId;
      }

      id = R.id.rvSplashView;
      RecyclerView rvSplashView = ViewBindings.findChildViewById(rootView, id);
      if (rvSplashView == null) {
        break missingId;
      }

      id = R.id.shape;
      ImageView shape = ViewBindings.findChildViewById(rootView, id);
      if (shape == null) {
        break missingId;
      }

      id = R.id.splashBack;
      ImageView splashBack = ViewBindings.findChildViewById(rootView, id);
      if (splashBack == null) {
        break missingId;
      }

      // splash_linear is the only snake_case ID in this layout; it maps to the field splashLinear,
      // while the camelCase IDs keep their names.
      id = R.id.splash_linear;
      LinearLayout splashLinear = ViewBindings.findChildViewById(rootView, id);
      if (splashLinear == null) {
        break missingId;
      }

      id = R.id.splashView;
      SplashView splashView = ViewBindings.findChildViewById(rootView, id);
      if (splashView == null) {
        break missingId;
      }

      id = R.id.undo;
      ImageView undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view; rootView is cast again here, which
      // cannot fail because the same cast already succeeded for parent.
      return new SplashLayoutBinding((ConstraintLayout) rootView, backgroundView, blurNumber,
          brushIntensity, close, confirmToolbar, draw, drawLayout, frameLayout, imgClose, imgSave,
          layoutSplash, loadingView, parent, redo, rvSplashView, shape, splashBack, splashLinear,
          splashView, undo);
    }
    // id holds the first failed lookup in the order above; for example, if draw and undo were both
    // missing, the message names draw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
