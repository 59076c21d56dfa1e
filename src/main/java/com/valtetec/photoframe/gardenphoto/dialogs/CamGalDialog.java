/*
 * Shows a two-button chooser that reports whether a photo should come from the gallery or the
 * camera, then closes itself. The callback receives the fromStr tag given at construction together
 * with GAL or CAM, so one callback can serve several requesters. Views are wired in onCreate, so
 * clicks are handled only once the dialog is shown.
 */
package com.valtetec.photoframe.gardenphoto.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.utilities.Interfaces;

public class CamGalDialog extends Dialog {

    Activity activity;
    int style;
    Interfaces.OnSelectPhotoFrom onSelectPhotoFrom;
    String fromStr;

    public CamGalDialog(Activity activity, Interfaces.OnSelectPhotoFrom onSelectPhotoFrom, String fromStr, int style) {
        super(activity, style);

        this.activity = activity;
        this.onSelectPhotoFrom = onSelectPhotoFrom;
        this.fromStr = fromStr;
        this.style = style;
    }


    private LinearLayout btn_gal, btn_cam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_galcam_n);
        setCanceledOnTouchOutside(true);

        final Window window = getWindow();
        if (window != null) {
            // Lets the window extend behind the system bars; together with the transparent status
            // bar this makes the content draw edge to edge.
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
        }


        btn_gal = (LinearLayout) findViewById(R.id.btn_gal);
        btn_cam = (LinearLayout) findViewById(R.id.btn_cam);

        // The callback runs before dismiss, so it executes while the dialog is still showing.
        btn_gal.setOnClickListener(v -> {
            onSelectPhotoFrom.onSelectPhotoFrom(fromStr, "GAL");
            dismiss();
        });

        btn_cam.setOnClickListener(v -> {
            onSelectPhotoFrom.onSelectPhotoFrom(fromStr, "CAM");
            dismiss();
        });
    }
}
