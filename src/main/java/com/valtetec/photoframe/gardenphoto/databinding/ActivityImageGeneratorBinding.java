/*
 * Holds typed references to the four child views of the activity_image_generator layout, whose
 * root is a LinearLayout. Both inflate overloads end in bind. bind finds each child by ID in a
 * fixed order and passes all of them to the private constructor. A binding is created only after
 * every lookup succeeds; otherwise bind throws with the name of the first absent view.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class ActivityImageGeneratorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImgGen;

  @NonNull
  public final RelativeLayout btnGenerate;

  @NonNull
  public final EditText editPrompt;

  @NonNull
  public final RecyclerView recyclerViewImgStyle;

  private ActivityImageGeneratorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImgGen, @NonNull RelativeLayout btnGenerate,
      @NonNull EditText editPrompt, @NonNull RecyclerView recyclerViewImgStyle) {
    this.rootView = rootView;
    this.backImgGen = backImgGen;
    this.btnGenerate = btnGenerate;
    this.editPrompt = editPrompt;
    this.recyclerViewImgStyle = recyclerViewImgStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment happens manually below, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_generator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageGeneratorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order backImgGen, btnGenerate, editPrompt, recyclerViewImgStyle. The
    // first one that returns null ends the block with id still set to its ID, and the rest are
    // skipped.
    missingId: {
      id = R.id.backImgGen;
      ImageView backImgGen = ViewBindings.findChildViewById(rootView, id);
      if (backImgGen == null) {
        break missingId;
      }

      id = R.id.btnGenerate;
      RelativeLayout btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.editPrompt;
      EditText editPrompt = ViewBindings.findChildViewById(rootView, id);
      if (editPrompt == null) {
        break missingId;
      }

      id = R.id.recyclerViewImgStyle;
      RecyclerView recyclerViewImgStyle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImgStyle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException even
      // though all four children were found.
      return new ActivityImageGeneratorBinding((LinearLayout) rootView, backImgGen, btnGenerate,
          editPrompt, recyclerViewImgStyle);
    }
    // The stored ID is turned into its resource name, so the NullPointerException message
    // identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
