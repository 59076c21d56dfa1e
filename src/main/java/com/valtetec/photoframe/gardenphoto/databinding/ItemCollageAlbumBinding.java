/*
 * Binds the item_collage_album layout, a LinearLayout root holding a RoundedImageView thumbnail
 * and a TextView album name. inflate builds the tree and calls bind, which looks up the two
 * children by ID and returns them in one binding with the root, which is also exposed as mainLay.
 * A missing child throws with its resource name.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valtetec.photoframe.gardenphoto.R;

public final class ItemCollageAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imageThumb;

  /**
   * mainLay and getRoot() return the same LinearLayout object, so changes made through one are
   * seen through the other.
   */
  @NonNull
  public final LinearLayout mainLay;

  @NonNull
  public final TextView txtAlbumName;

  private ItemCollageAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imageThumb, @NonNull LinearLayout mainLay,
      @NonNull TextView txtAlbumName) {
    this.rootView = rootView;
    this.imageThumb = imageThumb;
    this.mainLay = mainLay;
    this.txtAlbumName = txtAlbumName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollageAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollageAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collage_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollageAlbumBinding bind(@NonNull View rootView) {
    // Lookups go image_thumb, then txt_album_name. mainLay needs no lookup, so it can never be the
    // reason for the exception, and id names whichever of the two children was missing first.
    int id;
    missingId: {
      id = R.id.image_thumb;
      RoundedImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      // The root layout itself is the mainLay view.
      LinearLayout mainLay = (LinearLayout) rootView;

      id = R.id.txt_album_name;
      TextView txtAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (txtAlbumName == null) {
        break missingId;
      }

      return new ItemCollageAlbumBinding((LinearLayout) rootView, imageThumb, mainLay,
          txtAlbumName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
