/*
 * Gives typed access to the seven views of the edit_label_view layout: the LinearLayouts
 * buttonLabelBack and buttonLabelOk, the FrameLayouts editLabelLayout and eidtLabelToorLayout, the
 * ImageViews imageLabelBack and imageLabelOk, and the TextFixedView labelFixedView. inflate builds
 * the tree and passes its root to bind, which can also wrap a tree inflated elsewhere. bind
 * resolves the ids in a fixed order. It either returns a holder whose references are all set or
 * throws a NullPointerException naming the first missing id.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.edit.TextFixedView;

public final class EditLabelViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonLabelBack;

  @NonNull
  public final LinearLayout buttonLabelOk;

  @NonNull
  public final FrameLayout editLabelLayout;

  @NonNull
  public final FrameLayout eidtLabelToorLayout;

  @NonNull
  public final ImageView imageLabelBack;

  @NonNull
  public final ImageView imageLabelOk;

  @NonNull
  public final TextFixedView labelFixedView;

  /**
   * Private; bind is the only path that creates an instance, and it does so only after all seven
   * lookups succeed.
   */
  private EditLabelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonLabelBack, @NonNull LinearLayout buttonLabelOk,
      @NonNull FrameLayout editLabelLayout, @NonNull FrameLayout eidtLabelToorLayout,
      @NonNull ImageView imageLabelBack, @NonNull ImageView imageLabelOk,
      @NonNull TextFixedView labelFixedView) {
    this.rootView = rootView;
    this.buttonLabelBack = buttonLabelBack;
    this.buttonLabelOk = buttonLabelOk;
    this.editLabelLayout = editLabelLayout;
    this.eidtLabelToorLayout = eidtLabelToorLayout;
    this.imageLabelBack = imageLabelBack;
    this.imageLabelOk = imageLabelOk;
    this.labelFixedView = labelFixedView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not added anywhere and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because attaching here would make inflate return parent, which
    // bind would then search instead of the layout root.
    View root = inflater.inflate(R.layout.edit_label_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLabelViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_label_back;
      // findChildViewById matches any descendant of rootView but not rootView itself.
      LinearLayout buttonLabelBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonLabelBack == null) {
        break missingId;
      }

      id = R.id.button_label_ok;
      LinearLayout buttonLabelOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonLabelOk == null) {
        break missingId;
      }

      id = R.id.edit_label_layout;
      FrameLayout editLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLabelLayout == null) {
        break missingId;
      }

      id = R.id.eidt_label_toor_layout;
      FrameLayout eidtLabelToorLayout = ViewBindings.findChildViewById(rootView, id);
      if (eidtLabelToorLayout == null) {
        break missingId;
      }

      id = R.id.image_label_back;
      ImageView imageLabelBack = ViewBindings.findChildViewById(rootView, id);
      if (imageLabelBack == null) {
        break missingId;
      }

      id = R.id.image_label_ok;
      ImageView imageLabelOk = ViewBindings.findChildViewById(rootView, id);
      if (imageLabelOk == null) {
        break missingId;
      }

      id = R.id.label_fixed_view;
      TextFixedView labelFixedView = ViewBindings.findChildViewById(rootView, id);
      if (labelFixedView == null) {
        break missingId;
      }

      // Reached only after every lookup found its view. The cast fails with ClassCastException
      // unless rootView is a RelativeLayout.
      return new EditLabelViewBinding((RelativeLayout) rootView, buttonLabelBack, buttonLabelOk,
          editLabelLayout, eidtLabelToorLayout, imageLabelBack, imageLabelOk, labelFixedView);
    }
    // Example: if the first four views exist but image_label_back does not, id equals
    // R.id.image_label_back here, and image_label_ok and label_fixed_view are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
