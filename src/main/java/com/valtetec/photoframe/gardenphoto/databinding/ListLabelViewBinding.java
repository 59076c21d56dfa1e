/*
 * Binds the list_label_view layout: a RelativeLayout root with a top bar, a ViewPager, three label
 * buttons, a bottom bar and two back controls. Either inflate method inflates the layout and
 * passes the root to bind, which looks up nine children by id in a fixed order. It builds the
 * binding only when all nine are present. The first absent child stops the lookup and is named in
 * a NullPointerException, so callers can rely on every public field being non-null.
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
import androidx.viewpager.widget.ViewPager;

import com.valtetec.photoframe.gardenphoto.R;

public final class ListLabelViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btBack is an ImageView while buttonBack is a LinearLayout; they are separate views under
   * separate ids, so changing one in the layout does not affect the other.
   */
  @NonNull
  public final ImageView btBack;

  @NonNull
  public final LinearLayout btnLabelLabel;

  @NonNull
  public final LinearLayout btnLabelLove;

  @NonNull
  public final LinearLayout btnLabelNewYear;

  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final LinearLayout labelBottomBarFl;

  /**
   * Typed as the androidx ViewPager, so the view with id label_view_pager must be that class or a
   * subclass. findChildViewById returns it through a generic cast, so a different type fails with
   * ClassCastException on assignment.
   */
  @NonNull
  public final ViewPager labelViewPager;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final ImageView topNameImage;

  private ListLabelViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btBack,
      @NonNull LinearLayout btnLabelLabel, @NonNull LinearLayout btnLabelLove,
      @NonNull LinearLayout btnLabelNewYear, @NonNull LinearLayout buttonBack,
      @NonNull LinearLayout labelBottomBarFl, @NonNull ViewPager labelViewPager,
      @NonNull FrameLayout topLayout, @NonNull ImageView topNameImage) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btnLabelLabel = btnLabelLabel;
    this.btnLabelLove = btnLabelLove;
    this.btnLabelNewYear = btnLabelNewYear;
    this.buttonBack = buttonBack;
    this.labelBottomBarFl = labelBottomBarFl;
    this.labelViewPager = labelViewPager;
    this.topLayout = topLayout;
    this.topNameImage = topNameImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root is detached and gets no layout parameters from a
    // container; it must be attached somewhere before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLabelViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run btBack, btn_label_label, btn_label_love, btn_label_new_year, button_back,
    // label_bottom_bar_fl, label_view_pager, top_layout, top_name_image. If both btn_label_love
    // and top_layout were absent, the error would name btn_label_love, because the block breaks
    // before top_layout is searched.
    missingId: {
      id = R.id.btBack;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btn_label_label;
      LinearLayout btnLabelLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnLabelLabel == null) {
        break missingId;
      }

      id = R.id.btn_label_love;
      LinearLayout btnLabelLove = ViewBindings.findChildViewById(rootView, id);
      if (btnLabelLove == null) {
        break missingId;
      }

      id = R.id.btn_label_new_year;
      LinearLayout btnLabelNewYear = ViewBindings.findChildViewById(rootView, id);
      if (btnLabelNewYear == null) {
        break missingId;
      }

      id = R.id.button_back;
      LinearLayout buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.label_bottom_bar_fl;
      LinearLayout labelBottomBarFl = ViewBindings.findChildViewById(rootView, id);
      if (labelBottomBarFl == null) {
        break missingId;
      }

      id = R.id.label_view_pager;
      ViewPager labelViewPager = ViewBindings.findChildViewById(rootView, id);
      if (labelViewPager == null) {
        break missingId;
      }

      id = R.id.top_layout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_name_image;
      ImageView topNameImage = ViewBindings.findChildViewById(rootView, id);
      if (topNameImage == null) {
        break missingId;
      }

      // Arguments match the constructor's order: the root, then the nine views in the order they
      // were found.
      return new ListLabelViewBinding((RelativeLayout) rootView, btBack, btnLabelLabel,
          btnLabelLove, btnLabelNewYear, buttonBack, labelBottomBarFl, labelViewPager, topLayout,
          topNameImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
