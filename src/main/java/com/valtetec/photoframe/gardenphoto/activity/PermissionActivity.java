/*
 * Gates entry to the app behind ad consent, a terms checkbox and runtime permissions. Consent is
 * gathered through GoogleMobileAdsConsentManager; once ads may be requested, the Mobile Ads SDK is
 * initialized at most once and the checkbox is enabled. Ticking the checkbox styles and enables
 * the lin button, which requests the SDK-appropriate permission set under request code 1000. When
 * every permission is granted, startNextActivity sends the user to LanguageActivity if no "langs"
 * code is stored yet, or to HomeActivity otherwise. Denials are counted in a separate "app_prefs"
 * file.
 */
package com.valtetec.photoframe.gardenphoto.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.valtetec.photoframe.gardenphoto.Common;
import com.valtetec.photoframe.gardenphoto.LocaleHelper;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.consent.GoogleMobileAdsConsentManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class PermissionActivity extends Activity {

    private TextView getstart, policytext;


    private SharedPreferences sharPref;
    private LinearLayout lin;
    private CheckBox chkByClick;
    /**
     * Mirrors the checkbox state; the click handler on lin reads this field rather than the view.
     */
    boolean isChecked = false;

    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * Guards initializeMobileAdsSdk, which can be reached both from the consent callback and
     * directly from onCreate. getAndSet makes any later caller return without initializing again.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    private void initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
        // MobileAds.initialize is called off the main thread, and only the checkbox update is
        // posted back with runOnUiThread, because views may only be touched on the UI thread. The
        // checkbox is enabled once the initialize call returns, not when the completion listener
        // fires.
        new Thread(
                () -> {
                    MobileAds.initialize(this, initializationStatus -> {
                    });
                    runOnUiThread(() -> {
                        chkByClick.setEnabled(true);
                    });
                })
                .start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permissionactivity);

        sharPref = getSharedPreferences(Common.PREF_NAME, MODE_PRIVATE);
        getstart = findViewById(R.id.getstart);
        policytext = findViewById(R.id.policytext);
        chkByClick = findViewById(R.id.checkman);

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        // The callback runs when gathering finishes, possibly after onCreate has returned. It may
        // initialize ads, and it refreshes the options menu when a privacy options entry is
        // required.
        googleMobileAdsConsentManager.gatherConsent(
                this,
                consentError -> {
                    if (consentError != null) {
                        // Consent not obtained in current session.
                        Log.w(
                                "TAG", String.format(
                                        "%s: %s",
                                        consentError.getErrorCode(), consentError.getMessage()));
                    }

                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        initializeMobileAdsSdk();
                    }

                    if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                        invalidateOptionsMenu();
                    }
                });

        // This sample attempts to load ads using consent obtained in the previous session.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        }

        lin = findViewById(R.id.lin);
        // The privacy label is inserted into the terms text through a format argument and then
        // located again to place the spans. The formatted text must contain the label: indexOf
        // returning -1 would give start -1 and invalid span bounds.
        String fullText = getString(R.string.intro_tc, getString(R.string.menu_item_pp));

        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);
        String policyLabel = getString(R.string.menu_item_pp);
        int start = fullText.indexOf(policyLabel);
        int end = start + policyLabel.length();

        Log.d("SpanDebug", "Setting span with start: " + start + ", end: " + end);

        // Both spans cover the same range: bold marks the label and the ClickableSpan opens the
        // privacy policy. LinkMovementMethod below is what lets taps reach the span.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Common.openPrivacyPolicy(PermissionActivity.this);
                    }
                },
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        policytext.setText(spannable);
        policytext.setMovementMethod(LinkMovementMethod.getInstance());

        // The lambda parameter shadows the field, hence this.isChecked. Checked gives lin the
        // filled style and enables it; unchecked reverts to the stroked style and disables it.
        chkByClick.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.isChecked = isChecked;
            if (isChecked) {
                lin.setBackgroundResource(R.drawable.theme_rounded);
                getstart.setTextColor(getResources().getColor(R.color.white));
                lin.setEnabled(true);
            } else {
                lin.setBackgroundResource(R.drawable.rounded_stroked);
                getstart.setTextColor(getResources().getColor(R.color.app_theme));
                lin.setEnabled(false);
            }
        });

        lin.setOnClickListener(v -> {
            if (isChecked) {
                // The outcome arrives in onRequestPermissionsResult under request code 1000.
                ActivityCompat.requestPermissions(PermissionActivity.this, permissions(), 1000);
            } else {
                Toast.makeText(PermissionActivity.this, getString(R.string.please_accept_the_terms_and_conditions), Toast.LENGTH_SHORT).show();
            }
        });

    }

    public String[] storage_permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    public String[] storage_permissions_33 = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.CAMERA
    };

    /**
     * Returns one of the two field arrays itself, chosen by the same SDK test checkPermission
     * uses, so the set requested and the set verified stay in step.
     */
    public String[] permissions() {
        String[] p;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            p = storage_permissions_33;
        } else {
            p = storage_permissions;
        }
        return p;
    }

    /**
     * Uses the same SDK split as IntroScreenActivity.checkPermission, and returns true only when
     * every listed grant is present.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            int permission1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_IMAGES);
            int cameraPermissionImages = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
            return permission1 == PackageManager.PERMISSION_GRANTED && cameraPermissionImages == PackageManager.PERMISSION_GRANTED;

        } else {

            int permission1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int permission2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);

            return (permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED);

        }
    }

    /**
     * Proceeds only when every needed permission is held; otherwise it asks again under code 1000.
     * An empty "langs" means no language has been chosen yet, so LanguageActivity comes first. The
     * stored code, possibly empty, is still passed to LocaleHelper.setLocales after finish.
     */
    void startNextActivity() {
        if (checkPermission()) {
            String lang_name_perfs_getting = sharPref.getString("langs", "");
            if ( lang_name_perfs_getting.isEmpty()) {
                startActivity(new Intent(this, LanguageActivity.class));
            }
            else {
                startActivity(new Intent(this, HomeActivity.class));
            }

            finish();
            LocaleHelper.setLocales(this, lang_name_perfs_getting);

        }
        else {
            ActivityCompat.requestPermissions(PermissionActivity.this, permissions(), 1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // requestCode is to make sure this is the response for our request,
        // in case you have requested permission from other modules

        if (requestCode == 1000 )
        {
            // An empty grantResults array leaves allGranted true, so startNextActivity runs. Its
            // own checkPermission then decides, re-requesting if nothing was actually granted.
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                startNextActivity();
            } else {
                // Count denials; from the second one on, tell the user the permissions are needed
                SharedPreferences sharedPreferences = getSharedPreferences("app_prefs", MODE_PRIVATE);
                // The counter lives in "app_prefs", separate from Common.PREF_NAME, and nothing
                // here resets it. For example, the first denial stores 1 with no toast, the second
                // stores 2 and shows the toast, and every later denial shows it too.
                int deniedCount = sharedPreferences.getInt("denied_count", 0);
                deniedCount++;
                sharedPreferences.edit().putInt("denied_count", deniedCount).apply();

                if (deniedCount >= 2) {
                    Toast.makeText(this, "Permissions are required for the app to function properly.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
