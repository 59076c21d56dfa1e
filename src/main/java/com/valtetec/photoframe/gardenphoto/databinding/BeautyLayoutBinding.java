/*
 * Holds direct references to the views of the inflated beauty_layout resource: the root
 * ConstraintLayout plus 28 child views, each in a final field, so callers reach each control
 * without repeated lookups. Objects are built in one direction only: inflate creates the view tree
 * from R.layout.beauty_layout, optionally adds it to a parent, and passes the root to bind. bind
 * looks up every ID in a fixed order and calls the private constructor only after all of them are
 * found. If any view is absent, bind throws a NullPointerException naming that ID, so a binding
 * never holds a null field.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.editor.filters.DegreeSeekBar;
import com.valtetec.photoframe.gardenphoto.editor.photoeditor.PhotoEditorView;

/**
 * Fields are in alphabetical order, and that order matches the constructor's parameters and bind's
 * argument list. Because the arguments are passed by position, adding or removing a view means
 * changing all three together.
 */
public final class BeautyLayoutBinding implements ViewBinding {
  /**
   * This is the same view object that was passed to bind, cast to ConstraintLayout. Callers reach
   * it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView beautyBack;

  @NonNull
  public final LinearLayout beautyLinear;

  @NonNull
  public final ImageView boobs;

  @NonNull
  public final ImageView compare;

  @NonNull
  public final ConstraintLayout confirmToolbar;

  @NonNull
  public final ImageView face;

  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final LinearLayout function;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final SeekBar intensitySmooth;

  /**
   * Unlike intensitySmooth, this is the custom DegreeSeekBar type from the editor package. The
   * layout must declare that class under this ID, or the typed assignment in bind fails.
   */
  @NonNull
  public final DegreeSeekBar intensityTwoDirection;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final LinearLayout lstFunction;

  @NonNull
  public final LinearLayout magicLayout;

  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final ImageView reset;

  @NonNull
  public final RelativeLayout resetWaist;

  @NonNull
  public final ImageView seat;

  @NonNull
  public final TextView tvBoobs;

  @NonNull
  public final TextView tvFace;

  @NonNull
  public final TextView tvSeat;

  @NonNull
  public final TextView tvWaist;

  @NonNull
  public final ImageView waist;

  @NonNull
  public final RelativeLayout wrapBoobs;

  @NonNull
  public final RelativeLayout wrapFace;

  @NonNull
  public final RelativeLayout wrapHip;

  @NonNull
  public final RelativeLayout wrapWaist;

  /**
   * Private, so bind is the only way to create an instance. It stores each reference as given and
   * does no checking, because bind has already rejected nulls.
   */
  private BeautyLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView beautyBack,
      @NonNull LinearLayout beautyLinear, @NonNull ImageView boobs, @NonNull ImageView compare,
      @NonNull ConstraintLayout confirmToolbar, @NonNull ImageView face,
      @NonNull RelativeLayout frameLayout, @NonNull LinearLayout function,
      @NonNull ImageView imgClose, @NonNull ImageView imgSave, @NonNull SeekBar intensitySmooth,
      @NonNull DegreeSeekBar intensityTwoDirection, @NonNull RelativeLayout loadingView,
      @NonNull LinearLayout lstFunction, @NonNull LinearLayout magicLayout,
      @NonNull PhotoEditorView photoEditorView, @NonNull ImageView reset,
      @NonNull RelativeLayout resetWaist, @NonNull ImageView seat, @NonNull TextView tvBoobs,
      @NonNull TextView tvFace, @NonNull TextView tvSeat, @NonNull TextView tvWaist,
      @NonNull ImageView waist, @NonNull RelativeLayout wrapBoobs, @NonNull RelativeLayout wrapFace,
      @NonNull RelativeLayout wrapHip, @NonNull RelativeLayout wrapWaist) {
    this.rootView = rootView;
    this.beautyBack = beautyBack;
    this.beautyLinear = beautyLinear;
    this.boobs = boobs;
    this.compare = compare;
    this.confirmToolbar = confirmToolbar;
    this.face = face;
    this.frameLayout = frameLayout;
    this.function = function;
    this.imgClose = imgClose;
    this.imgSave = imgSave;
    this.intensitySmooth = intensitySmooth;
    this.intensityTwoDirection = intensityTwoDirection;
    this.loadingView = loadingView;
    this.lstFunction = lstFunction;
    this.magicLayout = magicLayout;
    this.photoEditorView = photoEditorView;
    this.reset = reset;
    this.resetWaist = resetWaist;
    this.seat = seat;
    this.tvBoobs = tvBoobs;
    this.tvFace = tvFace;
    this.tvSeat = tvSeat;
    this.tvWaist = tvWaist;
    this.waist = waist;
    this.wrapBoobs = wrapBoobs;
    this.wrapFace = wrapFace;
    this.wrapHip = wrapHip;
    this.wrapWaist = wrapWaist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, not a copy or a new lookup.
    return rootView;
  }

  @NonNull
  public static BeautyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a parent. The
    // caller must supply those if it adds the view somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching is wanted. A non-null parent is
    // still used to build the root's LayoutParams, and the view is then added by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.beauty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required view is missing, the exception is thrown
    // with the root already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static BeautyLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Labeled block: each failed lookup breaks out of it, which skips the return and falls through
    // to the throw below. At that point id still holds the ID whose lookup returned null.
    missingId: {
      // id is set before each lookup rather than after, so the error path always reports the view
      // that failed rather than the last one found.
      id = R.id.beautyBack;
      // findChildViewById searches rootView's descendants and returns a generically typed result.
      // If a view has this ID but is of another class, the assignment throws a ClassCastException
      // instead of the missing-view error.
      ImageView beautyBack = ViewBindings.findChildViewById(rootView, id);
      if (beautyBack == null) {
        break missingId;
      }

      // The resource name here, beauty_linear, differs from the field name beautyLinear. If this
      // lookup returns null, the exception text ends in "id/beauty_linear", not in the Java name.
      id = R.id.beauty_linear;
      LinearLayout beautyLinear = ViewBindings.findChildViewById(rootView, id);
      if (beautyLinear == null) {
        break missingId;
      }

      id = R.id.boobs;
      ImageView boobs = ViewBindings.findChildViewById(rootView, id);
      if (boobs == null) {
        break missingId;
      }

      id = R.id.compare;
      ImageView compare = ViewBindings.findChildViewById(rootView, id);
      if (compare == null) {
        break missingId;
      }

      id = R.id.confirmToolbar;
      ConstraintLayout confirmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (confirmToolbar == null) {
        break missingId;
      }

      id = R.id.face;
      ImageView face = ViewBindings.findChildViewById(rootView, id);
      if (face == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      RelativeLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.function;
      LinearLayout function = ViewBindings.findChildViewById(rootView, id);
      if (function == null) {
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

      id = R.id.intensitySmooth;
      SeekBar intensitySmooth = ViewBindings.findChildViewById(rootView, id);
      if (intensitySmooth == null) {
        break missingId;
      }

      id = R.id.intensityTwoDirection;
      DegreeSeekBar intensityTwoDirection = ViewBindings.findChildViewById(rootView, id);
      if (intensityTwoDirection == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lstFunction;
      LinearLayout lstFunction = ViewBindings.findChildViewById(rootView, id);
      if (lstFunction == null) {
        break missingId;
      }

      id = R.id.magicLayout;
      LinearLayout magicLayout = ViewBindings.findChildViewById(rootView, id);
      if (magicLayout == null) {
        break missingId;
      }

      id = R.id.photoEditorView;
      PhotoEditorView photoEditorView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.reset;
      ImageView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.resetWaist;
      RelativeLayout resetWaist = ViewBindings.findChildViewById(rootView, id);
      if (resetWaist == null) {
        break missingId;
      }

      id = R.id.seat;
      ImageView seat = ViewBindings.findChildViewById(rootView, id);
      if (seat == null) {
        break missingId;
      }

      id = R.id.tvBoobs;
      TextView tvBoobs = ViewBindings.findChildViewById(rootView, id);
      if (tvBoobs == null) {
        break missingId;
      }

      id = R.id.tvFace;
      TextView tvFace = ViewBindings.findChildViewById(rootView, id);
      if (tvFace == null) {
        break missingId;
      }

      id = R.id.tvSeat;
      TextView tvSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvSeat == null) {
        break missingId;
      }

      id = R.id.tvWaist;
      TextView tvWaist = ViewBindings.findChildViewById(rootView, id);
      if (tvWaist == null) {
        break missingId;
      }

      id = R.id.waist;
      ImageView waist = ViewBindings.findChildViewById(rootView, id);
      if (waist == null) {
        break missingId;
      }

      id = R.id.wrapBoobs;
      RelativeLayout wrapBoobs = ViewBindings.findChildViewById(rootView, id);
      if (wrapBoobs == null) {
        break missingId;
      }

      id = R.id.wrapFace;
      RelativeLayout wrapFace = ViewBindings.findChildViewById(rootView, id);
      if (wrapFace == null) {
        break missingId;
      }

      id = R.id.wrapHip;
      RelativeLayout wrapHip = ViewBindings.findChildViewById(rootView, id);
      if (wrapHip == null) {
        break missingId;
      }

      // This is the last of the 28 lookups. Reaching the return means every field is non-null.
      id = R.id.wrapWaist;
      RelativeLayout wrapWaist = ViewBindings.findChildViewById(rootView, id);
      if (wrapWaist == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a root that is not a ConstraintLayout
      // fails with a ClassCastException rather than the missing-ID message. The arguments follow
      // the constructor's alphabetical parameter order.
      return new BeautyLayoutBinding((ConstraintLayout) rootView, beautyBack, beautyLinear, boobs,
          compare, confirmToolbar, face, frameLayout, function, imgClose, imgSave,
          intensitySmooth, intensityTwoDirection, loadingView, lstFunction, magicLayout,
          photoEditorView, reset, resetWaist, seat, tvBoobs, tvFace, tvSeat, tvWaist, waist,
          wrapBoobs, wrapFace, wrapHip, wrapWaist);
    }
    // getResourceName turns the integer ID into its "package:id/name" form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
