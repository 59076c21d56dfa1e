/*
 * Gives typed access to the seven views of the edit_color_view layout: the SeekBars bgAlpha and
 * textAlpha, a ColorGalleryView and a TextureGalleryView each for background and text, and the
 * ImageView btnBgColor. inflate builds the tree and hands its root to bind, which can also wrap an
 * existing tree. bind looks the views up by id in a fixed order. It either returns a holder with
 * every reference set or throws naming the first missing id, so an instance never carries a null
 * view.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.textview.TextureGalleryView;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysbackground.widget.colorgallery.ColorGalleryView;

public final class EditColorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar bgAlpha;

  @NonNull
  public final ColorGalleryView bgColorGallery;

  @NonNull
  public final TextureGalleryView bgTextureGallery;

  @NonNull
  public final ImageView btnBgColor;

  @NonNull
  public final SeekBar textAlpha;

  @NonNull
  public final ColorGalleryView textColorGallery;

  @NonNull
  public final TextureGalleryView textTextureGallery;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private EditColorViewBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar bgAlpha,
      @NonNull ColorGalleryView bgColorGallery, @NonNull TextureGalleryView bgTextureGallery,
      @NonNull ImageView btnBgColor, @NonNull SeekBar textAlpha,
      @NonNull ColorGalleryView textColorGallery,
      @NonNull TextureGalleryView textTextureGallery) {
    this.rootView = rootView;
    this.bgAlpha = bgAlpha;
    this.bgColorGallery = bgColorGallery;
    this.bgTextureGallery = bgTextureGallery;
    this.btnBgColor = btnBgColor;
    this.textAlpha = textAlpha;
    this.textColorGallery = textColorGallery;
    this.textTextureGallery = textTextureGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditColorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditColorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root itself, because inflating into the parent would return
    // the parent instead of the layout root bind needs. The parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.edit_color_view, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditColorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_alpha;
      SeekBar bgAlpha = ViewBindings.findChildViewById(rootView, id);
      if (bgAlpha == null) {
        break missingId;
      }

      id = R.id.bg_color_gallery;
      ColorGalleryView bgColorGallery = ViewBindings.findChildViewById(rootView, id);
      if (bgColorGallery == null) {
        break missingId;
      }

      id = R.id.bg_texture_gallery;
      TextureGalleryView bgTextureGallery = ViewBindings.findChildViewById(rootView, id);
      if (bgTextureGallery == null) {
        break missingId;
      }

      id = R.id.btn_bg_color;
      ImageView btnBgColor = ViewBindings.findChildViewById(rootView, id);
      if (btnBgColor == null) {
        break missingId;
      }

      id = R.id.text_alpha;
      SeekBar textAlpha = ViewBindings.findChildViewById(rootView, id);
      if (textAlpha == null) {
        break missingId;
      }

      id = R.id.text_color_gallery;
      ColorGalleryView textColorGallery = ViewBindings.findChildViewById(rootView, id);
      if (textColorGallery == null) {
        break missingId;
      }

      id = R.id.text_texture_gallery;
      TextureGalleryView textTextureGallery = ViewBindings.findChildViewById(rootView, id);
      if (textTextureGallery == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root passed in is not a RelativeLayout.
      return new EditColorViewBinding((RelativeLayout) rootView, bgAlpha, bgColorGallery,
          bgTextureGallery, btnBgColor, textAlpha, textColorGallery, textTextureGallery);
    }
    // For example, with bg_alpha and bg_color_gallery present but bg_texture_gallery absent, id is
    // R.id.bg_texture_gallery here and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
