/*
 * Binds discard_dialog, a LinearLayout root with two TextViews whose ids are discard_cancel and
 * discard_dis. The inflate methods build the tree and call bind. bind locates both views and
 * throws with the first absent id, or otherwise passes them to the private constructor.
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

public final class DiscardDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discardCancel;

  @NonNull
  public final TextView discardDis;

  private DiscardDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView discardCancel,
      @NonNull TextView discardDis) {
    this.rootView = rootView;
    this.discardCancel = discardCancel;
    this.discardDis = discardDis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; attaching to the parent
    // happens afterwards when asked, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.discard_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscardDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.discard_cancel;
      // discard_cancel is checked before discard_dis, which decides which id the message names if
      // both are gone.
      TextView discardCancel = ViewBindings.findChildViewById(rootView, id);
      if (discardCancel == null) {
        break missingId;
      }

      id = R.id.discard_dis;
      TextView discardDis = ViewBindings.findChildViewById(rootView, id);
      if (discardDis == null) {
        break missingId;
      }

      // The unchecked cast means the root of discard_dialog must stay a LinearLayout.
      return new DiscardDialogBinding((LinearLayout) rootView, discardCancel, discardDis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with discard_dis absent the message reads "Missing required view with ID:
    // <package>:id/discard_dis".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
