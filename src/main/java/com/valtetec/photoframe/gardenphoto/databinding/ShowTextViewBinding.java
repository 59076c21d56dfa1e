/*
 * Binds the show_text_view layout, whose RelativeLayout root holds one required StickerCanvasView.
 * inflate creates the tree and calls bind, which finds text_surface_view below the root and either
 * wraps it or throws naming that ID.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sticker.view.StickerCanvasView;

public final class ShowTextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StickerCanvasView textSurfaceView;

  private ShowTextViewBinding(@NonNull RelativeLayout rootView,
      @NonNull StickerCanvasView textSurfaceView) {
    this.rootView = rootView;
    this.textSurfaceView = textSurfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only for layout params; attachToParent true requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.show_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowTextViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_surface_view;
      // The assignment casts to StickerCanvasView, so a different view class using this ID throws
      // ClassCastException instead of reaching the break.
      StickerCanvasView textSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (textSurfaceView == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root that is not a RelativeLayout passes the
      // child check and then fails with ClassCastException.
      return new ShowTextViewBinding((RelativeLayout) rootView, textSurfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
