/*
 * Binds the fragment_page layout, a LinearLayout root with one RecyclerView. inflate builds the
 * view tree and delegates to bind, which returns a binding when recycler_gal_image is found and
 * otherwise throws a NullPointerException naming that id.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class FragmentPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerGalImage;

  private FragmentPageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerGalImage) {
    this.rootView = rootView;
    this.recyclerGalImage = recyclerGalImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_page, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // There is a single lookup, so the only id that can reach the throw below is
    // recycler_gal_image.
    missingId: {
      id = R.id.recycler_gal_image;
      RecyclerView recyclerGalImage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGalImage == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the inflated root has a different
      // type.
      return new FragmentPageBinding((LinearLayout) rootView, recyclerGalImage);
    }
    // getResourceName gives a name such as "<package>:id/recycler_gal_image" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
