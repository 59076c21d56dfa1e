/*
 * Full-screen, non-cancellable dialog that shows a percentage with a SeekBar and a text label.
 * onCreate sets up the window and looks up both views, so setProgress must be called only after
 * the dialog has been shown, when those fields are set. The first back press is swallowed, so the
 * owner has to call dismiss.
 */
package com.valtetec.photoframe.gardenphoto.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valtetec.photoframe.gardenphoto.R;

public class ImageProgressDialog extends Dialog {
    SeekBar progressBar;
    TextView percentageText;

    public ImageProgressDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for an unrepeated back press skips the base handling, so the dialog
        // stays open; repeated key events still reach the superclass.
        if (Integer.parseInt(Build.VERSION.SDK) > 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.parseColor("#69000000")));
        window.setStatusBarColor(Color.TRANSPARENT);

        // requestWindowFeature must come before setContentView, which installs the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.parseColor("#69000000")));
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.img_progress_dialog);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        progressBar = (SeekBar) findViewById(R.id.img_progressBar);
        percentageText = (TextView) findViewById(R.id.percentageText);

        setCanceledOnTouchOutside(false);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The value is shown as given, with no clamping here; for example 42 becomes the label
        // 42%.
        percentageText.setText(progress + "%");
    }
}
