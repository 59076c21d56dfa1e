/*
 * Gives typed access to twelve views of the edit_setting_view layout: three FrameLayouts and three
 * SelectorImageViews named for centre, left and right alignment, the LinearLayouts ll1 to ll3, a
 * ShadowSeekBar, and the CustomTextViews text1 and text2. inflate builds the tree and passes its
 * root to bind, which also accepts a tree inflated elsewhere. bind looks up each id in a fixed
 * order and returns a holder only when every view is present, so no field of an instance is null.
 * Otherwise it throws, naming the first missing id.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.textview.ShadowSeekBar;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.utils.SelectorImageView;
import com.valtetec.photoframe.gardenphoto.utilities.CustomTextView;

public final class EditSettingViewBinding implements ViewBinding {
  /**
   * The outermost RelativeLayout of the layout, the same object bind received; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout alignmentCentreFl;

  @NonNull
  public final SelectorImageView alignmentCentreImg;

  @NonNull
  public final FrameLayout alignmentLeftFl;

  @NonNull
  public final SelectorImageView alignmentLeftImg;

  @NonNull
  public final FrameLayout alignmentRightFl;

  @NonNull
  public final SelectorImageView alignmentRightImg;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final ShadowSeekBar shadowSeekBar;

  @NonNull
  public final CustomTextView text1;

  @NonNull
  public final CustomTextView text2;

  /**
   * Private, so every instance comes from bind after all twelve lookups succeed.
   */
  private EditSettingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout alignmentCentreFl, @NonNull SelectorImageView alignmentCentreImg,
      @NonNull FrameLayout alignmentLeftFl, @NonNull SelectorImageView alignmentLeftImg,
      @NonNull FrameLayout alignmentRightFl, @NonNull SelectorImageView alignmentRightImg,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3,
      @NonNull ShadowSeekBar shadowSeekBar, @NonNull CustomTextView text1,
      @NonNull CustomTextView text2) {
    this.rootView = rootView;
    this.alignmentCentreFl = alignmentCentreFl;
    this.alignmentCentreImg = alignmentCentreImg;
    this.alignmentLeftFl = alignmentLeftFl;
    this.alignmentLeftImg = alignmentLeftImg;
    this.alignmentRightFl = alignmentRightFl;
    this.alignmentRightImg = alignmentRightImg;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.shadowSeekBar = shadowSeekBar;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a root with no parent-derived layout params that is
    // not added to any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, because inflating into parent would return parent and
    // bind would then search from the wrong root. Passing parent still lets the root take layout
    // params from it.
    View root = inflater.inflate(R.layout.edit_setting_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSettingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alignment_centre_fl;
      // Matches descendants of rootView but not rootView itself, and yields null when nothing with
      // this id exists below it.
      FrameLayout alignmentCentreFl = ViewBindings.findChildViewById(rootView, id);
      if (alignmentCentreFl == null) {
        break missingId;
      }

      id = R.id.alignment_centre_img;
      SelectorImageView alignmentCentreImg = ViewBindings.findChildViewById(rootView, id);
      if (alignmentCentreImg == null) {
        break missingId;
      }

      id = R.id.alignment_left_fl;
      FrameLayout alignmentLeftFl = ViewBindings.findChildViewById(rootView, id);
      if (alignmentLeftFl == null) {
        break missingId;
      }

      id = R.id.alignment_left_img;
      SelectorImageView alignmentLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (alignmentLeftImg == null) {
        break missingId;
      }

      id = R.id.alignment_right_fl;
      FrameLayout alignmentRightFl = ViewBindings.findChildViewById(rootView, id);
      if (alignmentRightFl == null) {
        break missingId;
      }

      id = R.id.alignment_right_img;
      SelectorImageView alignmentRightImg = ViewBindings.findChildViewById(rootView, id);
      if (alignmentRightImg == null) {
        break missingId;
      }

      // The resource ids carry underscores (ll_1 to ll_3, and text_1 and text_2 below) that the
      // field names lack.
      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.shadow_seek_bar;
      ShadowSeekBar shadowSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowSeekBar == null) {
        break missingId;
      }

      id = R.id.text_1;
      CustomTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      CustomTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // Reached only when none of the twelve lookups broke out. The cast throws ClassCastException
      // if rootView is not a RelativeLayout.
      return new EditSettingViewBinding((RelativeLayout) rootView, alignmentCentreFl,
          alignmentCentreImg, alignmentLeftFl, alignmentLeftImg, alignmentRightFl,
          alignmentRightImg, ll1, ll2, ll3, shadowSeekBar, text1, text2);
    }
    // Example: when the alignment views and ll_1 exist but ll_2 does not, id holds R.id.ll_2 here,
    // the message names it, and ll_3 onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
