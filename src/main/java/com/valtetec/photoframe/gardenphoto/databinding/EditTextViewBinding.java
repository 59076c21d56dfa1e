/*
 * Binds the views of the R.layout.edit_text_view layout to typed fields. Either inflate overload
 * builds the view tree and hands its root to bind, or a caller passes an existing root straight to
 * bind. bind looks up twenty-four child views by id, stopping at the first one that is absent. It
 * builds the binding only when every lookup succeeds, so callers receive either a fully populated
 * object or an exception that names the missing id.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.edit.TextFixedView;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.textview.EditColorView;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.textview.SettingView;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.instatextview.utils.SelectorImageView;

/**
 * Each public field holds a view found under the root by bind, and the fields are never reassigned
 * after construction, so a binding keeps pointing at the same view tree for its whole life.
 */
public final class EditTextViewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout because
   * bind casts the inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bgLayout;

  @NonNull
  public final FrameLayout bottomColor;

  @NonNull
  public final LinearLayout bottomFinish;

  @NonNull
  public final FrameLayout bottomKey;

  @NonNull
  public final FrameLayout bottomSetting;

  @NonNull
  public final FrameLayout bottomTypeface;

  @NonNull
  public final EditColorView editColorView;

  @NonNull
  public final FrameLayout editLayout;

  @NonNull
  public final SettingView editSettingView;

  /**
   * Typed as the project's TextFixedView rather than a platform widget, so the view with id
   * editText1 must be declared with that class in the layout or the assignment inside bind fails.
   */
  @NonNull
  public final TextFixedView editText1;

  @NonNull
  public final ListView fontListView;

  @NonNull
  public final SelectorImageView imageColor;

  @NonNull
  public final ImageView imageColorSelect;

  @NonNull
  public final SelectorImageView imageFinish;

  @NonNull
  public final SelectorImageView imageKey;

  @NonNull
  public final ImageView imageKeySelect;

  @NonNull
  public final SelectorImageView imageSetting;

  @NonNull
  public final ImageView imageSettingSelect;

  @NonNull
  public final SelectorImageView imageTypeface;

  @NonNull
  public final ImageView imageTypefaceSelect;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout listLayout;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final RelativeLayout textColorLayout;

  /**
   * Private, so the only way to obtain an instance is through bind, which calls this constructor
   * only after all lookups have returned non-null views.
   */
  private EditTextViewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bgLayout,
      @NonNull FrameLayout bottomColor, @NonNull LinearLayout bottomFinish,
      @NonNull FrameLayout bottomKey, @NonNull FrameLayout bottomSetting,
      @NonNull FrameLayout bottomTypeface, @NonNull EditColorView editColorView,
      @NonNull FrameLayout editLayout, @NonNull SettingView editSettingView,
      @NonNull TextFixedView editText1, @NonNull ListView fontListView,
      @NonNull SelectorImageView imageColor, @NonNull ImageView imageColorSelect,
      @NonNull SelectorImageView imageFinish, @NonNull SelectorImageView imageKey,
      @NonNull ImageView imageKeySelect, @NonNull SelectorImageView imageSetting,
      @NonNull ImageView imageSettingSelect, @NonNull SelectorImageView imageTypeface,
      @NonNull ImageView imageTypefaceSelect, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout listLayout, @NonNull RelativeLayout settingLayout,
      @NonNull RelativeLayout textColorLayout) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.bottomColor = bottomColor;
    this.bottomFinish = bottomFinish;
    this.bottomKey = bottomKey;
    this.bottomSetting = bottomSetting;
    this.bottomTypeface = bottomTypeface;
    this.editColorView = editColorView;
    this.editLayout = editLayout;
    this.editSettingView = editSettingView;
    this.editText1 = editText1;
    this.fontListView = fontListView;
    this.imageColor = imageColor;
    this.imageColorSelect = imageColorSelect;
    this.imageFinish = imageFinish;
    this.imageKey = imageKey;
    this.imageKeySelect = imageKeySelect;
    this.imageSetting = imageSetting;
    this.imageSettingSelect = imageSettingSelect;
    this.imageTypeface = imageTypeface;
    this.imageTypefaceSelect = imageTypefaceSelect;
    this.linearLayout = linearLayout;
    this.listLayout = listLayout;
    this.settingLayout = settingLayout;
    this.textColorLayout = textColorLayout;
  }

  /**
   * Returns the root passed to bind, which is also the view to hand to setContentView or to return
   * from a fragment's onCreateView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent set to false and attaches separately below, so a
    // non-null parent still supplies layout parameters even when the root is not attached.
    View root = inflater.inflate(R.layout.edit_text_view, parent, false);
    if (attachToParent) {
      // Calls addView directly on parent, so passing attachToParent as true requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any view whose tree contains these ids, not only on one produced by inflate here,
   * but the root itself must be a LinearLayout.
   */
  @NonNull
  public static EditTextViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw below,
    // while id still holds the lookup that failed.
    missingId: {
      // The lookups run in this fixed order, and only the first missing one is reported: if both
      // bottom_color and font_list_view were absent, the exception would name bottom_color.
      id = R.id.bg_layout;
      RelativeLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.bottom_color;
      FrameLayout bottomColor = ViewBindings.findChildViewById(rootView, id);
      if (bottomColor == null) {
        break missingId;
      }

      id = R.id.bottom_finish;
      LinearLayout bottomFinish = ViewBindings.findChildViewById(rootView, id);
      if (bottomFinish == null) {
        break missingId;
      }

      id = R.id.bottom_key;
      FrameLayout bottomKey = ViewBindings.findChildViewById(rootView, id);
      if (bottomKey == null) {
        break missingId;
      }

      id = R.id.bottom_setting;
      FrameLayout bottomSetting = ViewBindings.findChildViewById(rootView, id);
      if (bottomSetting == null) {
        break missingId;
      }

      id = R.id.bottom_typeface;
      FrameLayout bottomTypeface = ViewBindings.findChildViewById(rootView, id);
      if (bottomTypeface == null) {
        break missingId;
      }

      id = R.id.edit_color_view;
      EditColorView editColorView = ViewBindings.findChildViewById(rootView, id);
      if (editColorView == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      FrameLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.edit_setting_view;
      SettingView editSettingView = ViewBindings.findChildViewById(rootView, id);
      if (editSettingView == null) {
        break missingId;
      }

      id = R.id.editText1;
      TextFixedView editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.font_list_view;
      ListView fontListView = ViewBindings.findChildViewById(rootView, id);
      if (fontListView == null) {
        break missingId;
      }

      id = R.id.image_color;
      SelectorImageView imageColor = ViewBindings.findChildViewById(rootView, id);
      if (imageColor == null) {
        break missingId;
      }

      id = R.id.image_color_select;
      ImageView imageColorSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageColorSelect == null) {
        break missingId;
      }

      id = R.id.image_finish;
      SelectorImageView imageFinish = ViewBindings.findChildViewById(rootView, id);
      if (imageFinish == null) {
        break missingId;
      }

      id = R.id.image_key;
      SelectorImageView imageKey = ViewBindings.findChildViewById(rootView, id);
      if (imageKey == null) {
        break missingId;
      }

      id = R.id.image_key_select;
      ImageView imageKeySelect = ViewBindings.findChildViewById(rootView, id);
      if (imageKeySelect == null) {
        break missingId;
      }

      id = R.id.image_setting;
      SelectorImageView imageSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageSetting == null) {
        break missingId;
      }

      id = R.id.image_setting_select;
      ImageView imageSettingSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSettingSelect == null) {
        break missingId;
      }

      id = R.id.image_typeface;
      SelectorImageView imageTypeface = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeface == null) {
        break missingId;
      }

      id = R.id.image_typeface_select;
      ImageView imageTypefaceSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageTypefaceSelect == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.list_layout;
      FrameLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      RelativeLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.text_color_layout;
      RelativeLayout textColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (textColorLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new EditTextViewBinding((LinearLayout) rootView, bgLayout, bottomColor, bottomFinish,
          bottomKey, bottomSetting, bottomTypeface, editColorView, editLayout, editSettingView,
          editText1, fontListView, imageColor, imageColorSelect, imageFinish, imageKey,
          imageKeySelect, imageSetting, imageSettingSelect, imageTypeface, imageTypefaceSelect,
          linearLayout, listLayout, settingLayout, textColorLayout);
    }
    // getResourceName turns the numeric id into a readable name such as
    // "<package>:id/text_color_layout", so the message names the layout entry rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means a layout that lacks a required
    // view is caught on the first bind instead of showing up later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
