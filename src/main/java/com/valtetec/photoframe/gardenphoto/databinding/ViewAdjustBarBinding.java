/*
 * Wraps the view_adjust_bar layout: a RelativeLayout root with two SeekBars and a FrameLayout.
 * inflate builds the views and passes the root to bind. bind resolves the three children in a
 * fixed order and either returns a binding holding all of them or throws, naming the first one it
 * could not find.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class ViewAdjustBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar adjustSeekBarIn;

  @NonNull
  public final SeekBar adjustSeekBarRound;

  @NonNull
  public final FrameLayout btnPaddingModel;

  private ViewAdjustBarBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar adjustSeekBarIn, @NonNull SeekBar adjustSeekBarRound,
      @NonNull FrameLayout btnPaddingModel) {
    this.rootView = rootView;
    this.adjustSeekBarIn = adjustSeekBarIn;
    this.adjustSeekBarRound = adjustSeekBarRound;
    this.btnPaddingModel = btnPaddingModel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdjustBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdjustBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind expects; a true
    // attachToParent then adds it to parent, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_adjust_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdjustBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order, and id is overwritten before each one, so on a break it still
    // holds the id that failed. If both adjust_seek_bar_round and btn_padding_model are absent,
    // the message names only adjust_seek_bar_round.
    missingId: {
      id = R.id.adjust_seek_bar_in;
      SeekBar adjustSeekBarIn = ViewBindings.findChildViewById(rootView, id);
      if (adjustSeekBarIn == null) {
        break missingId;
      }

      id = R.id.adjust_seek_bar_round;
      SeekBar adjustSeekBarRound = ViewBindings.findChildViewById(rootView, id);
      if (adjustSeekBarRound == null) {
        break missingId;
      }

      id = R.id.btn_padding_model;
      FrameLayout btnPaddingModel = ViewBindings.findChildViewById(rootView, id);
      if (btnPaddingModel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ViewAdjustBarBinding((RelativeLayout) rootView, adjustSeekBarIn,
          adjustSeekBarRound, btnPaddingModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
