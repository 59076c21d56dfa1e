/*
 * Wraps the view_back_superior_menu layout, a RelativeLayout root around one FrameLayout,
 * btnFinish. The inflate overloads create the views and pass the root to bind, which locates the
 * child by id and returns a binding or throws.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class ViewBackSuperiorMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnFinish;

  private ViewBackSuperiorMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnFinish) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBackSuperiorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBackSuperiorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the new root, not the parent. Attaching is done
    // afterwards with addView, which requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_back_superior_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBackSuperiorMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_finish;
      FrameLayout btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // Reached only after the lookup succeeds, so the binding never holds a null child; the root
      // cast throws ClassCastException for a root that is not a RelativeLayout.
      return new ViewBackSuperiorMenuBinding((RelativeLayout) rootView, btnFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
