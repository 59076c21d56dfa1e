/*
 * Themed dialog that shows the int_ads_progress layout for two seconds, then closes itself and
 * notifies an OnDialogDismiss; IntAds uses it as a short pause before an interstitial.
 */
package com.valtetec.photoframe.gardenphoto.adss;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.valtetec.photoframe.gardenphoto.R;

public class IntProgressDialog extends Dialog {

    public interface OnDialogDismiss{
        void onAdsDialogDismiss();
    }
    OnDialogDismiss onDialogDismiss;
    Context ctx;

    public IntProgressDialog(@NonNull Context context,OnDialogDismiss onDialogDismiss) {
        super(context, R.style.Theme_CutSolution);
        this.onDialogDismiss = onDialogDismiss;
        ctx=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.int_ads_progress);
        // The timer starts in onCreate, which runs on the first show, so the two seconds count
        // from when the dialog appears.
        increase_splash_bar();
        // Touches outside the dialog do not close it, but the back key can still cancel it because
        // setCancelable is not changed here.
        setCanceledOnTouchOutside(false);
    }
    public void increase_splash_bar() {
        // Posted on the main looper, so dismiss and the listener both run on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            public void run() {
                // close after the delay and notify the listener
                dismiss();
                onDialogDismiss.onAdsDialogDismiss();
            }
        }, 2000);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
