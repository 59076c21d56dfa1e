/*
 * Shows a progress dialog whose message travels through the fragment's arguments under the "text"
 * key. getInstance writes that key and onCreateDialog reads it back, so an instance must come from
 * getInstance, or getArguments() returns null. The dialog does not darken the screen behind it,
 * and a touch outside it does not dismiss it.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ProcessDialogFragment extends DialogFragment {

    /**
     * The message sits in the arguments bundle rather than a field, so the framework restores it
     * when it recreates the fragment.
     */
    public static ProcessDialogFragment getInstance(String message) {
        ProcessDialogFragment dialogFragment  = new ProcessDialogFragment();
        Bundle args = new Bundle();
        args.putString("text", message);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String text = getArguments().getString("text");
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        Window window = progressDialog.getWindow();
        window.setDimAmount(0);
        progressDialog.setMessage(text);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        return super.show(transaction, tag);
    }
}
