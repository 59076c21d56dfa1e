package com.valtetec.photoframe.gardenphoto.collagemod.lib.activity;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valtetec.photoframe.gardenphoto.R;

/**
 * Base of the collage screens: a shared progress dialog and full-screen mode.
 */
public class FragmentActivityTemplate extends FragmentActivity {
    private static final String PROCESS_DIALOG_TAG = "process_dialog";
    private ProcessDialogFragment processDialog;

    /**
     * Several loads may ask for the dialog at once; only one is shown. It is added at once, so a
     * dismiss that follows straight after finds it in place. State loss is allowed because loads
     * can finish after the screen has saved its state. A worker thread's call is handed to the
     * main thread, the only one that may add the dialog.
     */
    public void showProcessDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(this::showProcessDialog);
            return;
        }
        if (processDialog != null || isFinishing() || isDestroyed()) {
            return;
        }
        processDialog = ProcessDialogFragment.getInstance(getString(R.string.dlg_processing));
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction().add(processDialog, PROCESS_DIALOG_TAG).commitNowAllowingStateLoss();
    }

    public void dismissProcessDialog() {
        if (processDialog == null) {
            return;
        }
        if (!isDestroyed()) {
            processDialog.dismissAllowingStateLoss();
        }
        processDialog = null;
    }

    public void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
