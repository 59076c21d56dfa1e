/*
 * Displays a finished image whose file path arrives in the "imagePath" extra, and lets the user
 * share it or return home. Sharing turns the path into a content URI through FileProvider. It then
 * sends an image/jpeg SEND intent, either straight to one package or through the system chooser.
 * The per-app helpers first confirm the target package is installed. A rating dialog opens each
 * time the screen is created.
 */
package com.valtetec.photoframe.gardenphoto.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.dialogs.RateDialogs;

import java.io.File;

public class ShareActivity extends Activity {
    private String imagePath;
    private ImageView img_final_image;
    private ImageView back_share;
    private TextView btn_home, btn_share;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_share);
        Bundle extras = this.getIntent().getExtras();
        this.back_share = (ImageView) this.findViewById(R.id.back_share);
        this.btn_home = (TextView) this.findViewById(R.id.btn_home);
        this.btn_share = (TextView) this.findViewById(R.id.btn_share);
        if (extras != null) {
            // imagePath stays null when the launching intent carries no extras.
            this.imagePath = extras.getString("imagePath");
        }
        Log.d("RRR", "Shared Path---" + this.imagePath);
        this.img_final_image = (ImageView) this.findViewById(R.id.img_final_image);
        // Glide loads the image asynchronously from the file path into the preview.
        Glide.with(this).load(this.imagePath).into(this.img_final_image);
        this.back_share.setOnClickListener(view -> onBackPressed());
        this.btn_home.setOnClickListener(view -> {
            // finishAffinity closes this activity and every activity below it in the task before
            // HomeActivity starts, so back from home does not return here.
            finishAffinity();
            this.startActivity((new Intent(this, HomeActivity.class)));
        });
        // A null package makes shareImage show the chooser instead of targeting one app.
        this.btn_share.setOnClickListener(view -> shareImage(this, this.imagePath, null));
        new RateDialogs(this, R.style.DialogTheme).show();
    }

    /**
     * Only the presence of the package matters; the returned info is discarded. A missing package
     * throws NameNotFoundException and yields false.
     */
    public boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns false without sharing when the fixed package is absent, so the caller can react; the
     * two helpers below follow the same pattern.
     */
    public boolean shareImageOnWhatsApp(Context context, String imagePath) {
        if (this.isAppInstalled(context, "com.whatsapp")) {
            this.shareImage(context, imagePath, "com.whatsapp");
            return true;
        } else {
            return false;
        }
    }

    public boolean shareImageOnFacebook(Context context, String imagePath) {
        if (this.isAppInstalled(context, "com.facebook.katana")) {
            this.shareImage(context, imagePath, "com.facebook.katana");
            return true;
        } else {
            return false;
        }
    }

    public boolean shareImageOnInstagram(Context context, String imagePath) {
        if (this.isAppInstalled(context, "com.instagram.android")) {
            this.shareImage(context, imagePath, "com.instagram.android");
            return true;
        } else {
            return false;
        }
    }

    public void shareImage(Context context, String imagePath, String appPackage) {
        try {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/jpeg");
            // The authority is the app's package name plus ".Myprovider" and must match a declared
            // FileProvider. A file outside that provider's configured paths makes getUriForFile
            // throw IllegalArgumentException, which this method does not catch.
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".Myprovider", new File(imagePath));
            // The read grant lets the receiving app read the content URI. setFlags also replaces
            // any other flags on the intent.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // A targeted send goes straight to the named package. If no activity in that package
            // accepts it, the ActivityNotFoundException is caught and only printed.
            if (appPackage != null) {
                shareIntent.setPackage(appPackage);
                context.startActivity(shareIntent);
            } else {
                context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_using)));
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }
}
