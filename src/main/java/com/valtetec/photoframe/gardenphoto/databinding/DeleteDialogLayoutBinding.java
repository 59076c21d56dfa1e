/*
 * Holds the delete_dialog_layout views, which are the root LinearLayout and two TextViews with ids
 * delete_no and delete_yes. The inflate overloads create the view tree and pass it to bind. bind
 * finds both TextViews and then builds the binding; a missing view stops construction with an
 * exception naming its id.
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

public final class DeleteDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteNo;

  @NonNull
  public final TextView deleteYes;

  private DeleteDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteNo,
      @NonNull TextView deleteYes) {
    this.rootView = rootView;
    this.deleteNo = deleteNo;
    this.deleteYes = deleteYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until someone
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delete_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      // delete_no is checked first, so when both views are missing the message names delete_no.
      id = R.id.delete_no;
      TextView deleteNo = ViewBindings.findChildViewById(rootView, id);
      if (deleteNo == null) {
        break missingId;
      }

      id = R.id.delete_yes;
      TextView deleteYes = ViewBindings.findChildViewById(rootView, id);
      if (deleteYes == null) {
        break missingId;
      }

      // Both children are found before the unchecked cast of the root to LinearLayout.
      return new DeleteDialogLayoutBinding((LinearLayout) rootView, deleteNo, deleteYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
