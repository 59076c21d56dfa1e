/*
 * Holds typed references to the views of the activity_generate layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind can also be called directly on a tree inflated elsewhere. It looks up seven children by ID
 * in a fixed order and hands them to the private constructor, which fills final fields. The root
 * must be a RelativeLayout and every listed child must be present, or bind throws and no binding
 * is created.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class ActivityGenerateBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, whose return type is narrowed to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backGenerate;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final TextView btnRegenerate;

  @NonNull
  public final ImageView generatedImage;

  @NonNull
  public final LinearLayout linearImgGenerator;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final RelativeLayout squareLayout;

  private ActivityGenerateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backGenerate, @NonNull TextView btnDownload,
      @NonNull TextView btnRegenerate, @NonNull ImageView generatedImage,
      @NonNull LinearLayout linearImgGenerator, @NonNull RelativeLayout loadingView,
      @NonNull RelativeLayout squareLayout) {
    this.rootView = rootView;
    this.backGenerate = backGenerate;
    this.btnDownload = btnDownload;
    this.btnRegenerate = btnRegenerate;
    this.generatedImage = generatedImage;
    this.linearImgGenerator = linearImgGenerator;
    this.loadingView = loadingView;
    this.squareLayout = squareLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent; the caller is responsible for placing getRoot() in
    // a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so layout parameters can be resolved against it.
    // Attachment is refused here and done by hand below, so passing true for attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared error path. id is reassigned before
    // each lookup, so after a jump it holds the ID of the first absent view. For example, if
    // back_generate is found but btnDownload is not, id ends as R.id.btnDownload and the five
    // later lookups are never attempted.
    missingId: {
      id = R.id.back_generate;
      ImageView backGenerate = ViewBindings.findChildViewById(rootView, id);
      if (backGenerate == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnRegenerate;
      TextView btnRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnRegenerate == null) {
        break missingId;
      }

      id = R.id.generatedImage;
      ImageView generatedImage = ViewBindings.findChildViewById(rootView, id);
      if (generatedImage == null) {
        break missingId;
      }

      id = R.id.linear_imgGenerator;
      LinearLayout linearImgGenerator = ViewBindings.findChildViewById(rootView, id);
      if (linearImgGenerator == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.squareLayout;
      RelativeLayout squareLayout = ViewBindings.findChildViewById(rootView, id);
      if (squareLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException even when all seven children were found.
      return new ActivityGenerateBinding((RelativeLayout) rootView, backGenerate, btnDownload,
          btnRegenerate, generatedImage, linearImgGenerator, loadingView, squareLayout);
    }
    // getResourceName turns the integer ID into its package:type/name form, so the exception
    // message names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
