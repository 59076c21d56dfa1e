/*
 * Full-screen blocking dialog with a dimmed background that also fills a native ad slot in its
 * layout. It ignores the first back press and outside touches, so it stays up until its owner
 * dismisses it. onCreate applies the window flags and the feature request before setContentView.
 * The ad is requested right after the layout is set, so its container exists.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.adss.Native_Progress_Dialog;

public class Progress_Dialog extends Dialog {
    public Progress_Dialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        window.setStatusBarColor(Color.parseColor("#69000000"));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.parseColor("#69000000")));
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.dialog_progress);

        // The container found by native_lay must be a LinearLayout, or this cast throws; the false
        // flag is passed through unchanged to showNativeAds.
        Native_Progress_Dialog.showNativeAds((LinearLayout) findViewById(R.id.native_lay), false);

        // Makes the window fill the screen so the dimmed background covers everything behind it.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(false);
    }
}
