/*
 * Wraps an inflated creatiopn2_art layout and exposes its views as typed final fields, so callers
 * reach the image, the delete icon and the inner layout without repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind resolves the children and builds the
 * single immutable instance, and getRoot returns the top LinearLayout.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valtetec.photoframe.gardenphoto.R;

public final class Creatiopn2ArtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteArt;

  @NonNull
  public final LinearLayout vidMainArt;

  @NonNull
  public final LinearLayout vidMainRel;

  @NonNull
  public final RoundedImageView vidMyVideoArt;

  /**
   * Private, so every instance comes from bind, which has already found each field it passes in.
   */
  private Creatiopn2ArtBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteArt,
      @NonNull LinearLayout vidMainArt, @NonNull LinearLayout vidMainRel,
      @NonNull RoundedImageView vidMyVideoArt) {
    this.rootView = rootView;
    this.deleteArt = deleteArt;
    this.vidMainArt = vidMainArt;
    this.vidMainRel = vidMainRel;
    this.vidMyVideoArt = vidMyVideoArt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Creatiopn2ArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Creatiopn2ArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params for it, while false keeps the
    // returned view the layout's own root; when attachToParent is true a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.creatiopn2_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Creatiopn2ArtBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.delete_art;
      ImageView deleteArt = ViewBindings.findChildViewById(rootView, id);
      if (deleteArt == null) {
        break missingId;
      }

      // vidMainArt is the root itself rather than a looked-up child, so a root that is not a
      // LinearLayout raises ClassCastException here.
      LinearLayout vidMainArt = (LinearLayout) rootView;

      id = R.id.vid_main_rel;
      LinearLayout vidMainRel = ViewBindings.findChildViewById(rootView, id);
      if (vidMainRel == null) {
        break missingId;
      }

      id = R.id.vid_my_video_art;
      RoundedImageView vidMyVideoArt = ViewBindings.findChildViewById(rootView, id);
      if (vidMyVideoArt == null) {
        break missingId;
      }

      return new Creatiopn2ArtBinding((LinearLayout) rootView, deleteArt, vidMainArt, vidMainRel,
          vidMyVideoArt);
    }
    // Example: if vid_my_video_art is absent, id still holds that value and the message ends with
    // "<package>:id/vid_my_video_art".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
