/*
 * Wraps the view_bg_image_list layout: a RelativeLayout root holding a RelativeLayout, a
 * LinearLayout, a HorizontalScrollView, nine pairs of SelectorImageView and CustomTextView, and a
 * RecyclerView. inflate creates the views and passes the root to bind, which looks the 22 children
 * up one by one in declared order and hands them all to the private constructor. If any lookup
 * fails, bind throws a NullPointerException naming the first missing id, so a binding that is
 * returned has every field set.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.utils.SelectorImageView;
import com.valtetec.photoframe.gardenphoto.utilities.CustomTextView;

public final class ViewBgImageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like the other view fields, this is public and final, assigned once by the constructor and
   * non-null whenever bind returns.
   */
  @NonNull
  public final RelativeLayout bgSelectLayout;

  @NonNull
  public final LinearLayout bgSelectTypeLl;

  @NonNull
  public final HorizontalScrollView bottomBarScroll;

  /**
   * Each of the nine background kinds has a SelectorImageView field paired with a CustomTextView
   * field named after it, such as btnBlurBg with btnBlurText; bind looks up each pair back to
   * back.
   */
  @NonNull
  public final SelectorImageView btnBlurBg;

  @NonNull
  public final CustomTextView btnBlurText;

  @NonNull
  public final SelectorImageView btnColorBg;

  @NonNull
  public final CustomTextView btnColorText;

  @NonNull
  public final SelectorImageView btnKimoBg;

  @NonNull
  public final CustomTextView btnKimoText;

  @NonNull
  public final SelectorImageView btnLoveBg;

  @NonNull
  public final CustomTextView btnLoveText;

  @NonNull
  public final SelectorImageView btnMouthBg;

  @NonNull
  public final CustomTextView btnMouthText;

  @NonNull
  public final SelectorImageView btnRushBg;

  @NonNull
  public final CustomTextView btnRushText;

  @NonNull
  public final SelectorImageView btnTextureBg;

  @NonNull
  public final CustomTextView btnTextureText;

  @NonNull
  public final SelectorImageView btnTriangleBg;

  @NonNull
  public final CustomTextView btnTriangleText;

  @NonNull
  public final SelectorImageView btnWatercolorBg;

  @NonNull
  public final CustomTextView btnWatercolorText;

  /**
   * This is the last child bind resolves, so a layout missing only recycler_view still runs all 21
   * earlier lookups before throwing.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind. The parameter order matches the lookup order in
   * bind, and swapping two arguments of the same type would compile but bind the wrong views.
   */
  private ViewBgImageListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgSelectLayout, @NonNull LinearLayout bgSelectTypeLl,
      @NonNull HorizontalScrollView bottomBarScroll, @NonNull SelectorImageView btnBlurBg,
      @NonNull CustomTextView btnBlurText, @NonNull SelectorImageView btnColorBg,
      @NonNull CustomTextView btnColorText, @NonNull SelectorImageView btnKimoBg,
      @NonNull CustomTextView btnKimoText, @NonNull SelectorImageView btnLoveBg,
      @NonNull CustomTextView btnLoveText, @NonNull SelectorImageView btnMouthBg,
      @NonNull CustomTextView btnMouthText, @NonNull SelectorImageView btnRushBg,
      @NonNull CustomTextView btnRushText, @NonNull SelectorImageView btnTextureBg,
      @NonNull CustomTextView btnTextureText, @NonNull SelectorImageView btnTriangleBg,
      @NonNull CustomTextView btnTriangleText, @NonNull SelectorImageView btnWatercolorBg,
      @NonNull CustomTextView btnWatercolorText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bgSelectLayout = bgSelectLayout;
    this.bgSelectTypeLl = bgSelectTypeLl;
    this.bottomBarScroll = bottomBarScroll;
    this.btnBlurBg = btnBlurBg;
    this.btnBlurText = btnBlurText;
    this.btnColorBg = btnColorBg;
    this.btnColorText = btnColorText;
    this.btnKimoBg = btnKimoBg;
    this.btnKimoText = btnKimoText;
    this.btnLoveBg = btnLoveBg;
    this.btnLoveText = btnLoveText;
    this.btnMouthBg = btnMouthBg;
    this.btnMouthText = btnMouthText;
    this.btnRushBg = btnRushBg;
    this.btnRushText = btnRushText;
    this.btnTextureBg = btnTextureBg;
    this.btnTextureText = btnTextureText;
    this.btnTriangleBg = btnTriangleBg;
    this.btnTriangleText = btnTriangleText;
    this.btnWatercolorBg = btnWatercolorBg;
    this.btnWatercolorText = btnWatercolorText;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the same RelativeLayout that bind received, not a new view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not resolved against any
   * parent.
   */
  @NonNull
  public static ViewBgImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBgImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root rather than the parent.
    // The root is added by hand afterwards, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_bg_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, not just one from inflate, as long as the root
   * type and the 22 ids match.
   */
  @NonNull
  public static ViewBgImageListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. Because
    // the lookups run in field order, a layout lacking both btn_love_text and recycler_view
    // reports btn_love_text.
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view carries the id.
      id = R.id.bg_select_layout;
      RelativeLayout bgSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectLayout == null) {
        break missingId;
      }

      id = R.id.bg_select_type_ll;
      LinearLayout bgSelectTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectTypeLl == null) {
        break missingId;
      }

      id = R.id.bottom_bar_scroll;
      HorizontalScrollView bottomBarScroll = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarScroll == null) {
        break missingId;
      }

      // From here the nine selector and label pairs follow in the order blur, color, kimo, love,
      // mouth, rush, texture, triangle, watercolor, with the image before the text.
      id = R.id.btn_blur_bg;
      SelectorImageView btnBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBlurBg == null) {
        break missingId;
      }

      // Each label is looked up right after its selector, so a missing label reports the text id
      // even when its selector was found.
      id = R.id.btn_blur_text;
      CustomTextView btnBlurText = ViewBindings.findChildViewById(rootView, id);
      if (btnBlurText == null) {
        break missingId;
      }

      id = R.id.btn_color_bg;
      SelectorImageView btnColorBg = ViewBindings.findChildViewById(rootView, id);
      if (btnColorBg == null) {
        break missingId;
      }

      id = R.id.btn_color_text;
      CustomTextView btnColorText = ViewBindings.findChildViewById(rootView, id);
      if (btnColorText == null) {
        break missingId;
      }

      id = R.id.btn_kimo_bg;
      SelectorImageView btnKimoBg = ViewBindings.findChildViewById(rootView, id);
      if (btnKimoBg == null) {
        break missingId;
      }

      id = R.id.btn_kimo_text;
      CustomTextView btnKimoText = ViewBindings.findChildViewById(rootView, id);
      if (btnKimoText == null) {
        break missingId;
      }

      id = R.id.btn_love_bg;
      SelectorImageView btnLoveBg = ViewBindings.findChildViewById(rootView, id);
      if (btnLoveBg == null) {
        break missingId;
      }

      id = R.id.btn_love_text;
      CustomTextView btnLoveText = ViewBindings.findChildViewById(rootView, id);
      if (btnLoveText == null) {
        break missingId;
      }

      id = R.id.btn_mouth_bg;
      SelectorImageView btnMouthBg = ViewBindings.findChildViewById(rootView, id);
      if (btnMouthBg == null) {
        break missingId;
      }

      id = R.id.btn_mouth_text;
      CustomTextView btnMouthText = ViewBindings.findChildViewById(rootView, id);
      if (btnMouthText == null) {
        break missingId;
      }

      id = R.id.btn_rush_bg;
      SelectorImageView btnRushBg = ViewBindings.findChildViewById(rootView, id);
      if (btnRushBg == null) {
        break missingId;
      }

      id = R.id.btn_rush_text;
      CustomTextView btnRushText = ViewBindings.findChildViewById(rootView, id);
      if (btnRushText == null) {
        break missingId;
      }

      id = R.id.btn_texture_bg;
      SelectorImageView btnTextureBg = ViewBindings.findChildViewById(rootView, id);
      if (btnTextureBg == null) {
        break missingId;
      }

      id = R.id.btn_texture_text;
      CustomTextView btnTextureText = ViewBindings.findChildViewById(rootView, id);
      if (btnTextureText == null) {
        break missingId;
      }

      id = R.id.btn_triangle_bg;
      SelectorImageView btnTriangleBg = ViewBindings.findChildViewById(rootView, id);
      if (btnTriangleBg == null) {
        break missingId;
      }

      id = R.id.btn_triangle_text;
      CustomTextView btnTriangleText = ViewBindings.findChildViewById(rootView, id);
      if (btnTriangleText == null) {
        break missingId;
      }

      id = R.id.btn_watercolor_bg;
      SelectorImageView btnWatercolorBg = ViewBindings.findChildViewById(rootView, id);
      if (btnWatercolorBg == null) {
        break missingId;
      }

      id = R.id.btn_watercolor_text;
      CustomTextView btnWatercolorText = ViewBindings.findChildViewById(rootView, id);
      if (btnWatercolorText == null) {
        break missingId;
      }

      // Passing this check means all 22 children were found.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a different root type throws ClassCastException
      // even though all children were found.
      return new ViewBgImageListBinding((RelativeLayout) rootView, bgSelectLayout, bgSelectTypeLl,
          bottomBarScroll, btnBlurBg, btnBlurText, btnColorBg, btnColorText, btnKimoBg, btnKimoText,
          btnLoveBg, btnLoveText, btnMouthBg, btnMouthText, btnRushBg, btnRushText, btnTextureBg,
          btnTextureText, btnTriangleBg, btnTriangleText, btnWatercolorBg, btnWatercolorText,
          recyclerView);
    }
    // Reached only through a break; getResourceName gives the id's package:type/entry name, so the
    // message ends in something like id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
