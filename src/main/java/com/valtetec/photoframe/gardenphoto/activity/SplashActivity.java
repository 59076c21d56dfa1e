/*
 * Acts as the launch screen that decides where the app starts and loads ad settings on the way. It
 * first builds BillingSubScribe on a worker thread and checks the subscription on the main thread.
 * Subscribers and offline devices skip the remote fetch. Everyone else posts the package name to a
 * remote endpoint, and loadData copies the returned ad ids and flags into shared preferences.
 * Every route then meets in runLauncher, which sends the user to the permission screen, the
 * language screen or, after a delay, HomeActivity. On the way to HomeActivity the splash app-open
 * ad or interstitial may be shown first.
 */
package com.valtetec.photoframe.gardenphoto.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.valtetec.photoframe.gardenphoto.BillingSubScribe;
import com.valtetec.photoframe.gardenphoto.Common;
import com.valtetec.photoframe.gardenphoto.LocaleHelper;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.adss.AppOpen;
import com.valtetec.photoframe.gardenphoto.adss.AppOpenBackground;
import com.valtetec.photoframe.gardenphoto.adss.GetAppData;
import com.valtetec.photoframe.gardenphoto.adss.IntAds;
import com.valtetec.photoframe.gardenphoto.adss.PrefFile;
import com.valtetec.photoframe.gardenphoto.utilities.MyApplication;
import com.valtetec.photoframe.gardenphoto.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppOpen {
    private SharedPreferences sharPref;
    /**
     * True when no language has been stored under "langs". That state sends the user to
     * LanguageActivity once permissions are granted.
     */
    private boolean isLanguageSelected;
    private BillingSubScribe billingManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        utils.setNightDark(this);

        sharPref = getSharedPreferences(Common.PREF_NAME, Context.MODE_PRIVATE);
        isLanguageSelected = sharPref.getString("langs", "").isEmpty();




        // Billing is created off the main thread. The subscription check and all navigation are
        // then posted back to the UI thread, where starting activities is allowed.
        new Thread(() -> {
            // Create BillingManager in background
            billingManager = new BillingSubScribe(this, null);

            runOnUiThread(() -> {
                if (billingManager.isSubscriptionActive()) {
                    // If subscribed, skip ads and go directly
                    runLauncher();
                } else {
                    // Continue with normal flow (preload ads, load data, etc.)
                    if (PrefFile.isOnline(this)) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("packageName", getPackageName());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The response body is handed to loadData as a string. The trailing 1 is
                        // passed through to GetAppData unchanged.
                        new GetAppData(SplashActivity.this, "https://api.example/apppsmngr/api/appdetails", jsonObject, data -> {
                            loadData(data);
                        }, 1).execute();
                    } else {
                        // Without a connection the remote ad settings are skipped entirely.
                        runLauncher();
                    }
                }
            });
        }).start();
    }

    /**
     * On API 33 and above, READ_MEDIA_IMAGES and CAMERA are required. Below that, CAMERA plus read
     * and write external storage are required. Any single denial returns false.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int readMedia = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_IMAGES);
            int camera = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);

            return readMedia == PackageManager.PERMISSION_GRANTED &&
                    camera == PackageManager.PERMISSION_GRANTED;
        } else {
            int cameraPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
            int readPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

            return cameraPermission == PackageManager.PERMISSION_GRANTED &&
                    readPermission == PackageManager.PERMISSION_GRANTED &&
                    writePermission == PackageManager.PERMISSION_GRANTED;
        }
    }


    /**
     * Each path ends in runLauncher: empty data, a code other than 1, or any exception, such as a
     * missing "data" or "adsId" key throwing JSONException.
     */
    private void loadData(String data) {
        try {
            if (!data.equals("")) {
                JSONObject obj = new JSONObject(data);
                if (obj.getInt("code") == 1) {
                    JSONObject actObj = obj.getJSONObject("data");
                    JSONObject adsObj = actObj.getJSONObject("adsId");
                    // A key missing from adsObj is stored as an empty string, overwriting any
                    // value saved by an earlier launch.
                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_ppolicy", adsObj.has("n_ppolicy") ? adsObj.getString("n_ppolicy") : "");

                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_g_int", adsObj.has("n_g_int") ? adsObj.getString("n_g_int") : "");
                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_g_n_native_LanguageActivity", adsObj.has("n_g_n_native_LanguageActivity") ? adsObj.getString("n_g_n_native_LanguageActivity") : "");
                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_g_n_native_Progress_Dialog", adsObj.has("n_g_n_native_Progress_Dialog") ? adsObj.getString("n_g_n_native_Progress_Dialog") : "");
                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_g_n_native_EditImageActivity", adsObj.has("n_g_n_native_EditImageActivity") ? adsObj.getString("n_g_n_native_EditImageActivity") : "");
                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_g_n_banner_CollagePerformActivity", adsObj.has("n_g_n_banner_CollagePerformActivity") ? adsObj.getString("n_g_n_banner_CollagePerformActivity") : "");
                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_g_n_banner_HomeActivity", adsObj.has("n_g_n_banner_HomeActivity") ? adsObj.getString("n_g_n_banner_HomeActivity") : "");
                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_g_appopen", adsObj.has("n_g_appopen") ? adsObj.getString("n_g_appopen") : "");
                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_intShowCount", adsObj.has("n_intShowCount") ? adsObj.getString("n_intShowCount") : "");

                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_isShowProgresss", adsObj.has("n_isShowProgresss") ? adsObj.getString("n_isShowProgresss") : "");
                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_isOpenAds", adsObj.has("n_isOpenAds") ? adsObj.getString("n_isOpenAds") : "");
                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_Appopen_splash", adsObj.has("n_Appopen_splash") ? adsObj.getString("n_Appopen_splash") : "");
                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_appopen_count", adsObj.has("n_appopen_count") ? adsObj.getString("n_appopen_count") : "");

                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_isInterestitial", adsObj.has("n_isInterestitial") ? adsObj.getString("n_isInterestitial") : "");
                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_int_splash", adsObj.has("n_int_splash") ? adsObj.getString("n_int_splash") : "");
                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_native_LanguageActivity", adsObj.has("n_native_LanguageActivity") ? adsObj.getString("n_native_LanguageActivity") : "");
                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_native_Progress_Dialog", adsObj.has("n_native_Progress_Dialog") ? adsObj.getString("n_native_Progress_Dialog") : "");
                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_native_EditImageActivity", adsObj.has("n_native_EditImageActivity") ? adsObj.getString("n_native_EditImageActivity") : "");
                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_banner_CollagePerformActivity", adsObj.has("n_banner_CollagePerformActivity") ? adsObj.getString("n_banner_CollagePerformActivity") : "");
                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_int_LanguageActivity", adsObj.has("n_int_LanguageActivity") ? adsObj.getString("n_int_LanguageActivity") : "");
                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_banner_HomeActivity", adsObj.has("n_banner_HomeActivity") ? adsObj.getString("n_banner_HomeActivity") : "");

                    PrefFile.setTextInSharedPref(SplashActivity.this, "n_int_seconds", adsObj.has("n_int_seconds") ? adsObj.getString("n_int_seconds") : "");
                    // Reads back the value just stored and falls back to 35 when it is empty. For
                    // example, "20" sets the reload interval to 20, while "" gives 35. A
                    // non-numeric value throws NumberFormatException, which is caught below and
                    // still reaches runLauncher.
                    String intSeconds = PrefFile.getTextFromSharedPref(this, "n_int_seconds", "35");
                    PrefFile.int_reload_seconds = Integer.parseInt(intSeconds.isEmpty() ? "35" : intSeconds);
                    // The interstitial loader is created only when the flag is exactly "yes"; any
                    // other stored text counts as off.
                    if (PrefFile.getTextFromSharedPref(this, "n_isInterestitial", "no").equals("yes")) {
                        new IntAds(this);
                    }
                    // The background app-open handler is created whenever the response code is 1,
                    // whatever the flags say.
                    new AppOpenBackground(MyApplication.getInstance(), this);
                    if (isLanguageSelected) {
                        // When no language is stored yet and the language-screen native ad is on,
                        // the edit-screen native ad flag is forced to "no".
                        if (PrefFile.getTextFromSharedPref(this, "n_native_LanguageActivity", "no").equals("yes")) {
                            Log.d("RRR ADS Native ", "NativeAds_LanguageActivity");
                            PrefFile.setTextInSharedPref(SplashActivity.this, "n_native_EditImageActivity", "no");
                        }
                        runLauncher();

                    } else {
                        runLauncher();
                    }


                } else {
                    runLauncher();
                }
            } else {
                runLauncher();
            }


        } catch (Exception e) {
            e.printStackTrace();
            runLauncher();
        }


    }

    void runLauncher() {
        // The stored language is applied before navigation; an empty string is passed when none is
        // stored.
        LocaleHelper.setLocales(SplashActivity.this, sharPref.getString("langs", ""));
        // Missing permissions take priority over language selection. The home path waits 3000 ms
        // on the main looper before moving on.
        if (!checkPermission()) {
            startActivity(new Intent(this, PermissionActivity.class));
            finish();
        } else {
            if (isLanguageSelected) {
                startActivity(new Intent(SplashActivity.this, LanguageActivity.class));
                finish();
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(this::setHomeActivity, 3000);
            }
        }
    }

    void setHomeActivity() {
        // The splash app-open ad takes precedence over the splash interstitial, and each flag must
        // equal "yes". Success and failure of the app-open ad both open HomeActivity, so a failed
        // ad never blocks startup.
        if (PrefFile.getTextFromSharedPref(this, "n_Appopen_splash", "no").equals("yes")) {
            ShowOpenAd(new OpenAppAdlistner() {
                @Override
                public void onsuccess() {
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    finish();
                }

                @Override
                public void onFailed() {
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    finish();
                }
            });
        } else if (PrefFile.getTextFromSharedPref(this, "n_int_splash", "no").equals("yes")) {
            // Closing the interstitial opens HomeActivity and finishes the splash.
            // HomeActivity.class and null are passed through to showIntWithCount unchanged.
            IntAds.showIntWithCount(this, new PrefFile.CallBack() {
                @Override
                public void onAdsClose() {
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    finish();
                }
            }, HomeActivity.class,null);
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }
}
