/*
 * Holds typed references to the four child views of the activity_language layout, whose root is a
 * LinearLayout. Both inflate overloads funnel into bind. bind looks each child up by ID in a fixed
 * order and passes them to the private constructor. Any absent child makes bind throw before a
 * binding exists.
 */
package com.valtetec.photoframe.gardenphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtetec.photoframe.gardenphoto.R;

public final class ActivityLanguageBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView langBack;

  @NonNull
  public final ImageView langDone;

  @NonNull
  public final RecyclerView langRecycle;

  @NonNull
  public final LinearLayout nativeLay;

  private ActivityLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView langBack,
      @NonNull ImageView langDone, @NonNull RecyclerView langRecycle,
      @NonNull LinearLayout nativeLay) {
    this.rootView = rootView;
    this.langBack = langBack;
    this.langDone = langDone;
    this.langRecycle = langRecycle;
    this.nativeLay = nativeLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters. Attachment is manual and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before searching, so after a break, id names the first absent view.
    // If langRecycle is absent, for example, native_lay is never looked up.
    missingId: {
      id = R.id.langBack;
      ImageView langBack = ViewBindings.findChildViewById(rootView, id);
      if (langBack == null) {
        break missingId;
      }

      id = R.id.langDone;
      ImageView langDone = ViewBindings.findChildViewById(rootView, id);
      if (langDone == null) {
        break missingId;
      }

      id = R.id.langRecycle;
      RecyclerView langRecycle = ViewBindings.findChildViewById(rootView, id);
      if (langRecycle == null) {
        break missingId;
      }

      id = R.id.native_lay;
      LinearLayout nativeLay = ViewBindings.findChildViewById(rootView, id);
      if (nativeLay == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; otherwise ClassCastException is thrown after
      // all lookups succeed.
      return new ActivityLanguageBinding((LinearLayout) rootView, langBack, langDone, langRecycle,
          nativeLay);
    }
    // The ID is resolved to its resource name so the NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
