/*
 * Binds the texture-gallery layout, a FrameLayout root holding a Gallery and a GalleryPointerView,
 * to typed final fields. The inflate overloads inflate the layout and pass its root to bind. bind
 * finds the gallery first and then the pointer, and builds the binding only when both exist;
 * otherwise it throws, naming the first missing id.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Gallery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysbackground.widget.pointer.GalleryPointerView;

public final class ViewTextureGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Gallery gallery;

  @NonNull
  public final GalleryPointerView pointer;

  private ViewTextureGalleryBinding(@NonNull FrameLayout rootView, @NonNull Gallery gallery,
      @NonNull GalleryPointerView pointer) {
    this.rootView = rootView;
    this.gallery = gallery;
    this.pointer = pointer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextureGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextureGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens after inflation so bind always gets the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.view_texture_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextureGalleryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; the last id tried is reported.
    int id;
    missingId: {
      // The gallery is looked up before the pointer, so when both are missing the error names the
      // gallery id.
      id = R.id.gallery;
      Gallery gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.pointer;
      GalleryPointerView pointer = ViewBindings.findChildViewById(rootView, id);
      if (pointer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ViewTextureGalleryBinding((FrameLayout) rootView, gallery, pointer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
