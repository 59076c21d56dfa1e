/*
 * Gives typed access to the views of the nav_layout layout: a LinearLayout top view holding one
 * TextView for the app version and eight LinearLayout entries. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already inflated view to bind. Both routes
 * end in bind, which looks up every child by ID and builds the object only when all nine are
 * found. The fields are final and set once in the private constructor, so a binding reflects the
 * view tree as it was when bind ran.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

/**
 * Holds one final reference per bound view; instances come only from bind, because the constructor
 * is private.
 */
public final class NavLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navAppVersion;

  @NonNull
  public final LinearLayout navCallerid;

  @NonNull
  public final LinearLayout navCreation;

  @NonNull
  public final LinearLayout navLanguage;

  @NonNull
  public final LinearLayout navManageConsent;

  @NonNull
  public final LinearLayout navPrivacy;

  @NonNull
  public final LinearLayout navRateUs;

  @NonNull
  public final LinearLayout navRemoveAds;

  @NonNull
  public final LinearLayout navShareApp;

  private NavLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView navAppVersion,
      @NonNull LinearLayout navCallerid, @NonNull LinearLayout navCreation,
      @NonNull LinearLayout navLanguage, @NonNull LinearLayout navManageConsent,
      @NonNull LinearLayout navPrivacy, @NonNull LinearLayout navRateUs,
      @NonNull LinearLayout navRemoveAds, @NonNull LinearLayout navShareApp) {
    this.rootView = rootView;
    this.navAppVersion = navAppVersion;
    this.navCallerid = navCallerid;
    this.navCreation = navCreation;
    this.navLanguage = navLanguage;
    this.navManageConsent = navManageConsent;
    this.navPrivacy = navPrivacy;
    this.navRateUs = navRateUs;
    this.navRemoveAds = navRemoveAds;
    this.navShareApp = navShareApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root and returns it detached, so
   * the caller must place the view in a hierarchy itself.
   */
  @NonNull
  public static NavLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent, when given, only supply layout params.
    // Attaching is then done by addView, which keeps the returned root the layout's own view
    // rather than the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.nav_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing only the first is
      // reported: with navCallerid and navPrivacy both absent, the scan stops at navCallerid and
      // never reaches navPrivacy.
      id = R.id.navAppVersion;
      TextView navAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (navAppVersion == null) {
        break missingId;
      }

      id = R.id.navCallerid;
      LinearLayout navCallerid = ViewBindings.findChildViewById(rootView, id);
      if (navCallerid == null) {
        break missingId;
      }

      id = R.id.navCreation;
      LinearLayout navCreation = ViewBindings.findChildViewById(rootView, id);
      if (navCreation == null) {
        break missingId;
      }

      id = R.id.navLanguage;
      LinearLayout navLanguage = ViewBindings.findChildViewById(rootView, id);
      if (navLanguage == null) {
        break missingId;
      }

      id = R.id.navManageConsent;
      LinearLayout navManageConsent = ViewBindings.findChildViewById(rootView, id);
      if (navManageConsent == null) {
        break missingId;
      }

      id = R.id.navPrivacy;
      LinearLayout navPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (navPrivacy == null) {
        break missingId;
      }

      id = R.id.navRateUs;
      LinearLayout navRateUs = ViewBindings.findChildViewById(rootView, id);
      if (navRateUs == null) {
        break missingId;
      }

      id = R.id.navRemoveAds;
      LinearLayout navRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (navRemoveAds == null) {
        break missingId;
      }

      id = R.id.navShareApp;
      LinearLayout navShareApp = ViewBindings.findChildViewById(rootView, id);
      if (navShareApp == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast assumes the layout's top view is a
      // LinearLayout and throws ClassCastException otherwise.
      return new NavLayoutBinding((LinearLayout) rootView, navAppVersion, navCallerid, navCreation,
          navLanguage, navManageConsent, navPrivacy, navRateUs, navRemoveAds, navShareApp);
    }
    // Example: if navCallerid is absent, the block exits right after its lookup with id still
    // equal to R.id.navCallerid. getResourceName then gives the full name in
    // package:id/navCallerid form, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
