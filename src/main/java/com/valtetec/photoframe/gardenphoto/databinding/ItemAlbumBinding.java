/*
 * Gives typed access to the item_album layout's CustomTextView, txtAlbum, under a LinearLayout
 * root. inflate creates the tree and passes it to bind, which looks the text view up by ID and
 * either returns a binding or throws naming the missing ID.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.utilities.CustomTextView;

public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtAlbum;

  private ItemAlbumBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView txtAlbum) {
    this.rootView = rootView;
    this.txtAlbum = txtAlbum;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    // id keeps the ID last looked up, so when the labeled block is left by break, the code after
    // it reports exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.txt_album;
      CustomTextView txtAlbum = ViewBindings.findChildViewById(rootView, id);
      if (txtAlbum == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. The cast assumes the layout root is a
      // LinearLayout.
      return new ItemAlbumBinding((LinearLayout) rootView, txtAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
