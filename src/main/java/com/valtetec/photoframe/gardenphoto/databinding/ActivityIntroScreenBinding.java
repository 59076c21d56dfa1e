/*
 * Holds typed references to the three child views of the activity_intro_screen layout, rooted at a
 * RelativeLayout, including a SpringDotsIndicator from an external library. inflate builds the
 * tree and delegates to bind. bind resolves each child by ID in order and constructs the immutable
 * holder only when all three are present.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valtetec.photoframe.gardenphoto.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public final class ActivityIntroScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView introNextBtn;

  @NonNull
  public final ViewPager introViewPager;

  @NonNull
  public final SpringDotsIndicator springDotsIndicator;

  private ActivityIntroScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView introNextBtn, @NonNull ViewPager introViewPager,
      @NonNull SpringDotsIndicator springDotsIndicator) {
    this.rootView = rootView;
    this.introNextBtn = introNextBtn;
    this.introViewPager = introViewPager;
    this.springDotsIndicator = springDotsIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters; attaching is done by hand, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_intro_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the first absent view; a
    // missing introViewPager, for example, prevents the springDotsIndicator lookup from ever
    // running.
    missingId: {
      id = R.id.intro_next_btn;
      TextView introNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (introNextBtn == null) {
        break missingId;
      }

      id = R.id.introViewPager;
      ViewPager introViewPager = ViewBindings.findChildViewById(rootView, id);
      if (introViewPager == null) {
        break missingId;
      }

      id = R.id.springDotsIndicator;
      // The lookup's generic return is cast at this assignment, so a view with this ID of another
      // class throws ClassCastException here.
      SpringDotsIndicator springDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (springDotsIndicator == null) {
        break missingId;
      }

      return new ActivityIntroScreenBinding((RelativeLayout) rootView, introNextBtn, introViewPager,
          springDotsIndicator);
    }
    // getResourceName converts the integer ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
