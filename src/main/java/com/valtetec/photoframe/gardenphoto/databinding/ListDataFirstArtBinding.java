/*
 * Binds the list_data_first_art layout, a LinearLayout root with a logo image and an app-name text
 * view, and gives callers direct field access to them. Inflation always ends in bind, which
 * resolves the two children by id and reports the first absent one through a NullPointerException
 * carrying its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class ListDataFirstArtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLogoBlnArt;

  @NonNull
  public final LinearLayout mainCardBlnArt;

  @NonNull
  public final TextView txtAppnameBlnArt;

  private ListDataFirstArtBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLogoBlnArt,
      @NonNull LinearLayout mainCardBlnArt, @NonNull TextView txtAppnameBlnArt) {
    this.rootView = rootView;
    this.imgLogoBlnArt = imgLogoBlnArt;
    this.mainCardBlnArt = mainCardBlnArt;
    this.txtAppnameBlnArt = txtAppnameBlnArt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDataFirstArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDataFirstArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_data_first_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDataFirstArtBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.img_logo_bln_art;
      ImageView imgLogoBlnArt = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoBlnArt == null) {
        break missingId;
      }

      // mainCardBlnArt is not searched for because it is the root itself, so it and rootView
      // reference the same LinearLayout and no id check can fail for it.
      LinearLayout mainCardBlnArt = (LinearLayout) rootView;

      // id is reassigned only after the root cast, so a missing text view reports
      // txt_appname_bln_art while a missing logo reports img_logo_bln_art.
      id = R.id.txt_appname_bln_art;
      TextView txtAppnameBlnArt = ViewBindings.findChildViewById(rootView, id);
      if (txtAppnameBlnArt == null) {
        break missingId;
      }

      return new ListDataFirstArtBinding((LinearLayout) rootView, imgLogoBlnArt, mainCardBlnArt,
          txtAppnameBlnArt);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, and it throws
    // Resources.NotFoundException if the id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
