/*
 * Holds typed references to the three child views of the activity_quotus_maker_art layout, rooted
 * at a LinearLayout. Both inflate overloads pass the new tree to bind. bind looks up creationBack,
 * vid_note_Tv_art and video_list_art in that order and constructs the holder only when all are
 * found. Otherwise it throws with the name of the first absent view.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class ActivityQuotusMakerArtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView creationBack;

  @NonNull
  public final TextView vidNoteTvArt;

  @NonNull
  public final RecyclerView videoListArt;

  private ActivityQuotusMakerArtBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView creationBack, @NonNull TextView vidNoteTvArt,
      @NonNull RecyclerView videoListArt) {
    this.rootView = rootView;
    this.creationBack = creationBack;
    this.vidNoteTvArt = vidNoteTvArt;
    this.videoListArt = videoListArt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuotusMakerArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuotusMakerArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attachment is done manually, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_quotus_maker_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuotusMakerArtBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break leaves the failing ID in place; a missing
    // vid_note_Tv_art, for example, skips the video_list_art lookup.
    missingId: {
      id = R.id.creationBack;
      ImageView creationBack = ViewBindings.findChildViewById(rootView, id);
      if (creationBack == null) {
        break missingId;
      }

      id = R.id.vid_note_Tv_art;
      TextView vidNoteTvArt = ViewBindings.findChildViewById(rootView, id);
      if (vidNoteTvArt == null) {
        break missingId;
      }

      id = R.id.video_list_art;
      RecyclerView videoListArt = ViewBindings.findChildViewById(rootView, id);
      if (videoListArt == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root has another
      // type.
      return new ActivityQuotusMakerArtBinding((LinearLayout) rootView, creationBack, vidNoteTvArt,
          videoListArt);
    }
    // getResourceName turns the stored ID into a readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
