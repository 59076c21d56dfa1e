/*
 * Holds typed references to the views of the activity_home layout, whose root is a DrawerLayout.
 * The inflate overloads build the tree and pass it to bind. bind checks fifteen child IDs in a
 * fixed order, reuses the root itself for one field, and wraps one found view in a nested
 * NavLayoutBinding. Every reference is set once in the private constructor, so the holder does not
 * change after creation. If any required child is absent, bind throws and nothing is returned.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valtetec.photoframe.gardenphoto.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as DrawerLayout, which lets callers use drawer methods without a
   * cast.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout bgRemover;

  @NonNull
  public final ImageView btnSubscribe;

  @NonNull
  public final RecyclerView categoryRecycle;

  @NonNull
  public final LinearLayout collageMaker;

  /**
   * Refers to the same object as rootView, because bind fills both from the root view.
   */
  @NonNull
  public final DrawerLayout drawerLay;

  @NonNull
  public final LinearLayout imageGenerator;

  @NonNull
  public final ImageView indImage;

  @NonNull
  public final LinearLayout layBanner;

  @NonNull
  public final LinearLayout layParent;

  @NonNull
  public final ImageView mainNav;

  @NonNull
  public final LinearLayout myAlbum;

  /**
   * Holds the NavLayoutBinding that bind builds from the view with ID nav_lay, not that view
   * itself, so the included layout's views are reached through this object.
   */
  @NonNull
  public final NavLayoutBinding navLay;

  @NonNull
  public final LinearLayout photoEditor;

  @NonNull
  public final ImageView privacyPolicy;

  @NonNull
  public final LinearLayout subscription;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout bgRemover,
      @NonNull ImageView btnSubscribe, @NonNull RecyclerView categoryRecycle,
      @NonNull LinearLayout collageMaker, @NonNull DrawerLayout drawerLay,
      @NonNull LinearLayout imageGenerator, @NonNull ImageView indImage,
      @NonNull LinearLayout layBanner, @NonNull LinearLayout layParent,
      @NonNull ImageView mainNav, @NonNull LinearLayout myAlbum, @NonNull NavLayoutBinding navLay,
      @NonNull LinearLayout photoEditor, @NonNull ImageView privacyPolicy,
      @NonNull LinearLayout subscription, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bgRemover = bgRemover;
    this.btnSubscribe = btnSubscribe;
    this.categoryRecycle = categoryRecycle;
    this.collageMaker = collageMaker;
    this.drawerLay = drawerLay;
    this.imageGenerator = imageGenerator;
    this.indImage = indImage;
    this.layBanner = layBanner;
    this.layParent = layParent;
    this.mainNav = mainNav;
    this.myAlbum = myAlbum;
    this.navLay = navLay;
    this.photoEditor = photoEditor;
    this.privacyPolicy = privacyPolicy;
    this.subscription = subscription;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for resolving layout parameters, and attachment is done manually
    // afterwards. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the first absent view;
    // for example, a missing lay_banner stops the search after indImage, and the later lookups are
    // not run.
    missingId: {
      id = R.id.bgRemover;
      LinearLayout bgRemover = ViewBindings.findChildViewById(rootView, id);
      if (bgRemover == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      ImageView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.categoryRecycle;
      RecyclerView categoryRecycle = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycle == null) {
        break missingId;
      }

      id = R.id.collageMaker;
      LinearLayout collageMaker = ViewBindings.findChildViewById(rootView, id);
      if (collageMaker == null) {
        break missingId;
      }

      // The drawer is the root itself. ViewBindings.findChildViewById searches only the root's
      // descendants, so the root is taken by a cast with no ID check. A root that is not a
      // DrawerLayout throws ClassCastException here, before the remaining lookups run.
      DrawerLayout drawerLay = (DrawerLayout) rootView;

      id = R.id.imageGenerator;
      LinearLayout imageGenerator = ViewBindings.findChildViewById(rootView, id);
      if (imageGenerator == null) {
        break missingId;
      }

      id = R.id.indImage;
      ImageView indImage = ViewBindings.findChildViewById(rootView, id);
      if (indImage == null) {
        break missingId;
      }

      id = R.id.lay_banner;
      LinearLayout layBanner = ViewBindings.findChildViewById(rootView, id);
      if (layBanner == null) {
        break missingId;
      }

      id = R.id.lay_parent;
      LinearLayout layParent = ViewBindings.findChildViewById(rootView, id);
      if (layParent == null) {
        break missingId;
      }

      id = R.id.mainNav;
      ImageView mainNav = ViewBindings.findChildViewById(rootView, id);
      if (mainNav == null) {
        break missingId;
      }

      id = R.id.myAlbum;
      LinearLayout myAlbum = ViewBindings.findChildViewById(rootView, id);
      if (myAlbum == null) {
        break missingId;
      }

      id = R.id.nav_lay;
      // Looked up as a plain View because only NavLayoutBinding.bind consumes it. That call sits
      // outside any null check here, so an exception from it leaves this method directly rather
      // than through the shared error path.
      View navLay = ViewBindings.findChildViewById(rootView, id);
      if (navLay == null) {
        break missingId;
      }
      NavLayoutBinding binding_navLay = NavLayoutBinding.bind(navLay);

      id = R.id.photoEditor;
      LinearLayout photoEditor = ViewBindings.findChildViewById(rootView, id);
      if (photoEditor == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      ImageView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.subscription;
      LinearLayout subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The same root cast is repeated for the rootView field; drawerLay and rootView end up as
      // one object.
      return new ActivityHomeBinding((DrawerLayout) rootView, bgRemover, btnSubscribe,
          categoryRecycle, collageMaker, drawerLay, imageGenerator, indImage, layBanner, layParent,
          mainNav, myAlbum, binding_navLay, photoEditor, privacyPolicy, subscription, viewPager);
    }
    // getResourceName converts the stored integer ID into its package:type/name form for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
