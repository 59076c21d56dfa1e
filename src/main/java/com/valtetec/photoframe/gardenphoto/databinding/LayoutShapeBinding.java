/*
 * Wraps the layout_shape layout, a FrameLayout root holding a single RecyclerView, and gives
 * callers typed access to that list. Both inflate methods end in bind, which looks up the list by
 * id and throws a NullPointerException naming the id when it is absent.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class LayoutShapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView shapeList;

  private LayoutShapeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView shapeList) {
    this.rootView = rootView;
    this.shapeList = shapeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShapeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.shape_list;
      RecyclerView shapeList = ViewBindings.findChildViewById(rootView, id);
      if (shapeList == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout; only shape_list is searched for among the
      // descendants.
      return new LayoutShapeBinding((FrameLayout) rootView, shapeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
