/*
 * Runs the launch screen. It posts the app's package name to a remote ad-config service, copies
 * the reply into public static fields that other screens read, saves them to shared preferences
 * and preloads banner, native and interstitial ads. Every path through parseAdConfig, and the
 * offline path in onCreate, ends in showSplashAds. That method waits, shows an app-open ad or
 * moves on at once, depending on the config switches. openNextScreen then picks the permission
 * screen or the start screen and finishes this activity, so the splash is not left on the back
 * stack.
 */
package com.valtetec.photoframe.gardenphoto.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.valtetec.photoframe.gardenphoto.Ads.AppOpenManager;
import com.valtetec.photoframe.gardenphoto.AppController;
import com.valtetec.photoframe.gardenphoto.R;

import java.util.ArrayList;
import java.util.List;

import myobfuscated.ads.AppOpenListener;
import myobfuscated.ads.BannerAdHelper;
import myobfuscated.ads.InterstitialAdHelper;
import myobfuscated.ads.NativeAdHelper;
import myobfuscated.network.JsonPostTask;
import myobfuscated.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends Activity
{


    /**
     * Id lists handed to the ad helpers during parseAdConfig; each gets its slot's id only when
     * that slot's on/off switch contains "on".
     */
    List<String> bannerIdList = new ArrayList<>();
    List<String> nativeIdList = new ArrayList<>();
    /**
     * Stays 0 until the first app-open callback navigates, then becomes 1, so only the first of
     * onAdDismissed or onAdFailedToShow opens the next screen.
     */
    private int adShownState;
    public static int adDisplayCount = 1;
    public static int launchCount = 1;

    /**
     * Config values assigned only by a successful parseAdConfig; until then they are null, and
     * other activities read them directly through these static fields.
     */
    public static String appOpenAdId;
    public static String bannerAdId;
    public static String nativeAdId;
    public static String interstitialAdId;

    public static int nextClickCount;
    public static int backClickCount;

    /**
     * Switch values from the config; the code tests them with contains("off") and contains("on")
     * rather than equality.
     */
    public static String googleAdsOnOff;
    public static String nativeOnOff;
    public static String bannerOnOff;
    public static String interstitialOnOff;
    public static String appOpenOnOff;

    public static String nativeBackgroundColor;
    public static String nativeButtonColor;
    public static String nativeButtonTextColor;
    public static String nativeTextColor;
    public static String privacyPolicy;
    /**
     * StartActivity compares bannerStartId, nativeStartId, interStartId and interCreationId with
     * "yes" ignoring case, so on that screen they act as per-slot switches, and it expects
     * parseAdConfig to have assigned them first.
     */
    public static String bannerAutoCutId;
    public static String bannerCreationArtId;
    public static String bannerMainTextId;
    public static String bannerMainEditId;
    public static String bannerPermissionId;
    public static String bannerStartId;
    public static String nativeShareId;
    public static String nativeStartId;
    public static String interAutoCutId;
    public static String interCreationArtId;
    public static String interMainEditId;
    public static String interPermissionId;
    public static String interCreationId;
    public static String interStartId;
    /**
     * StartActivity shows its UTM text view only when this value contains "yes".
     */
    public static String utmSource;



    /**
     * Holds the app-open manager built in showSplashAds; its listener, not this activity, decides
     * when navigation happens.
     */
    private AppOpenManager appOpenManager;

    private SharedPreferences prefs;

    /**
     * Sends the user to PermissionActivity when storage or media access is missing and to
     * StartActivity otherwise, then finishes the splash so Back does not return to it.
     */
    private void openNextScreen() {
        if (!hasStoragePermissions()) {
            Intent intent = new Intent(SplashScreenActivity.this, PermissionActivity.class);
            startActivity(intent);
            finish();

        } else {
            Intent intent = new Intent(SplashScreenActivity.this, StartActivity.class);
            startActivity(intent);
            finish();
        }

    }


    @SuppressLint("LongLogTag")
    private void parseAdConfig(String response) {
        try {
            if (!response.equals("")) {
                JSONObject jObj = new JSONObject(response);
                int status_code = jObj.getInt("code");
                // Only code 1 is treated as success; any other code skips parsing and goes
                // straight to showSplashAds with the static fields unchanged.
                if (status_code == 1) {
                    JSONObject jData = jObj.getJSONObject("data");
                    privacyPolicy = String.valueOf(jData.get("ppolicy"));

                    // The ids and switches are read from the nested "adsId" object, while only
                    // "ppolicy" comes from "data" itself.
                    JSONObject jAdsId = jData.getJSONObject("adsId");
                    bannerAdId = String.valueOf(jAdsId.get("banner_1"));
                    interstitialAdId = String.valueOf(jAdsId.get("interstitial_1"));
                    nativeAdId = String.valueOf(jAdsId.get("native_1"));
                    appOpenAdId = String.valueOf(jAdsId.get("app_open_1"));

                    nextClickCount = jAdsId.getInt("next_click");
                    backClickCount = jAdsId.getInt("back_click");
                    googleAdsOnOff = jAdsId.getString("google_ads_on_off");
                    nativeOnOff = jAdsId.getString("native_1_on_off");
                    bannerOnOff = jAdsId.getString("banner_1_on_off");
                    interstitialOnOff = jAdsId.getString("interstitial_1_on_off");
                    appOpenOnOff = jAdsId.getString("app_open_1_on_off");

                    nativeBackgroundColor = jAdsId.getString("Native_Background_color");
                    nativeButtonColor = jAdsId.getString("Native_Button_color");
                    nativeButtonTextColor = jAdsId.getString("Native_ButtonText_color");
                    nativeTextColor = jAdsId.getString("Native_Text_color");

                    bannerAutoCutId = jAdsId.getString("banner_AutoCutActivity");
                    bannerCreationArtId = jAdsId.getString("banner_CreationActivityArt");
                    bannerMainTextId = jAdsId.getString("banner_MainTextActivity");
                    bannerMainEditId = jAdsId.getString("banner_Main_EditActivity");
                    bannerPermissionId = jAdsId.getString("banner_PermissionActivity");
                    bannerStartId = jAdsId.getString("banner_StartActivity");
                    nativeShareId = jAdsId.getString("native_ShareActivity");
                    nativeStartId = jAdsId.getString("native_StartActivity");


                    interAutoCutId = jAdsId.getString("inter_AutoCutActivity");
                    interCreationArtId = jAdsId.getString("inter_CreationActivityArt");
                    interMainEditId = jAdsId.getString("inter_Main_EditActivity");
                    interPermissionId = jAdsId.getString("inter_PermissionActivity");
                    interCreationId = jAdsId.getString("inter_CretionActivity");
                    interStartId = jAdsId.getString("inter_StartActivity");

                    utmSource = jAdsId.getString("utm_source");

                    // Mirrors each parsed value into "mySharedPref" under the same key the JSON
                    // used; this runs only after every key above has been read.
                    SharedPreferences.Editor editor = this.getSharedPreferences("mySharedPref", MODE_PRIVATE).edit();
                    editor.putString("ppolicy", privacyPolicy);
                    editor.putString("banner_1", bannerAdId);
                    editor.putString("interstitial_1", interstitialAdId);
                    editor.putString("native_1", nativeAdId);
                    editor.putString("app_open_1", appOpenAdId);
                    editor.putInt("next_click", nextClickCount);
                    editor.putInt("back_click", backClickCount);
                    editor.putString("google_ads_on_off", googleAdsOnOff);
                    editor.putString("native_1_on_off", nativeOnOff);
                    editor.putString("banner_1_on_off", bannerOnOff);
                    editor.putString("interstitial_1_on_off", interstitialOnOff);
                    editor.putString("app_open_1_on_off", appOpenOnOff);
                    editor.putString("Native_Background_color",nativeBackgroundColor);
                    editor.putString("Native_Button_color",nativeButtonColor);
                    editor.putString("Native_ButtonText_color",nativeButtonTextColor);
                    editor.putString("Native_Text_color",nativeTextColor);

                    editor.putString("banner_AutoCutActivity", bannerAutoCutId);
                    editor.putString("banner_CreationActivityArt", bannerCreationArtId);
                    editor.putString("banner_MainTextActivity", bannerMainTextId);
                    editor.putString("banner_Main_EditActivity", bannerMainEditId);
                    editor.putString("banner_PermissionActivity", bannerPermissionId);
                    editor.putString("banner_StartActivity", bannerStartId);
                    editor.putString("native_ShareActivity", nativeShareId);
                    editor.putString("native_StartActivity", nativeStartId);

                    editor.putString("inter_AutoCutActivity", interAutoCutId);
                    editor.putString("inter_CreationActivityArt", interCreationArtId);
                    editor.putString("inter_Main_EditActivity", interMainEditId);
                    editor.putString("inter_PermissionActivity", interPermissionId);
                    editor.putString("inter_CretionActivity", interCreationId);
                    editor.putString("inter_StartActivity", interStartId);

                    editor.putString("utm_source", utmSource);

                    editor.apply();
                    editor.commit();

                    nativeIdList = new ArrayList<>();
                    nativeIdList.clear();
                    // Substring test: "on" adds the native id, while "off" does not, because "off"
                    // does not contain "on".
                    if (nativeOnOff.contains("on")) {
                        nativeIdList.add(String.valueOf(jAdsId.get("native_1")));
                    }
                    try {
                        if (nativeIdList != null && nativeIdList.size() != 0) {
                            Log.d("ArrayListId", "admobNativeIds response array size == " + nativeIdList.size());
                            BannerAdHelper.adIds = nativeIdList;
                        } else {
                            Log.d("ArrayListId", "admobNativeIds null");
                        }
                    } catch (NullPointerException npe) {
                            npe.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // bannerIdList is not recreated here, so it keeps appending for the life of
                    // this activity instance.
                    if (bannerOnOff.contains("on")) {
                        bannerIdList.add(String.valueOf(jAdsId.get("banner_1")));
                    }
                    try {
                        if (bannerIdList != null && bannerIdList.size() != 0) {
                            Log.d("ArrayListId", "admobNativeIds response array size == " + bannerIdList.size());
                            NativeAdHelper.bannerIds = bannerIdList;
                        } else {
                            Log.d("ArrayListId", "admobNativeIds null");
                        }
                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Preloading and interstitial setup happen only on this fully parsed path; the
                    // fallback calls to showSplashAds start no ad loading.
                    BannerAdHelper.preload(this, false);
                    NativeAdHelper.preload(this, false);
                    InterstitialAdHelper.init(SplashScreenActivity.this);
                    InterstitialAdHelper.load(SplashScreenActivity.this);

                    showSplashAds();
                } else {
                    showSplashAds();
                }
            } else {
                showSplashAds();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showSplashAds();
        }

    }

    /**
     * On API 33 and above, only READ_MEDIA_IMAGES is required. Below that, both
     * READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE must be granted, and either one missing
     * returns false.
     */
    public boolean hasStoragePermissions(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            else {
                return true;
            }
        }
        else {

            int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result != PackageManager.PERMISSION_GRANTED || result1 != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        }

    }


    /**
     * Decides how the splash ends from the static switches; it runs after parsing, or directly
     * when onCreate finds no internet.
     */
    public void showSplashAds(){
        if (isNetworkAvailable()) {

            // "off" is checked first, so a null switch or any value containing "off" navigates at
            // once. A value containing neither "on" nor "off" matches no branch and leaves the
            // splash on screen.
            if(googleAdsOnOff == null || googleAdsOnOff.contains("off")) {
                openNextScreen();
            }else if (googleAdsOnOff.contains("on")) {
                if (appOpenOnOff == null || appOpenOnOff.contains("off")){

                    // With app-open ads switched off, the splash stays up for 3000 ms before
                    // navigating.
                    Handler splashHandler = new Handler();
                    splashHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    openNextScreen();
                                }
                            });
                        }
                    }, 3000);

                }else{
                    // Built with the application instance. Navigation depends entirely on this
                    // listener, and adShownState makes sure only one of its callbacks opens the
                    // next screen.
                    appOpenManager = new AppOpenManager(AppController.getInstance(), new AppOpenListener() {
                        @Override
                        public void onAdDismissed() {
                            if (adShownState == 0) {
                                adShownState = 1;
                                // After a dismissal, the next screen opens after a 100 ms delay; a
                                // failure to show navigates at once.
                                Handler splashHandler = new Handler();
                                splashHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                openNextScreen();
                                            }
                                        });
                                    }
                                }, 100);
                            }
                        }

                        @Override
                        public void onAdFailedToShow() {
                            if (adShownState == 0) {
                                adShownState = 1;
                                openNextScreen();
                            }
                        }
                    });
                }


            }



        }else{
            // With no Wi-Fi or mobile connection, only a toast appears and no navigation happens,
            // so the user stays on the splash.
            Toast.makeText(SplashScreenActivity.this, "Internet not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true when the Wi-Fi or mobile network is available and connected or connecting;
     * other transports are not checked and give false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (wifiNetwork != null && wifiNetwork.isAvailable() && wifiNetwork.isConnectedOrConnecting()) {
            return true;
        }

        if (mobileNetwork != null && mobileNetwork.isAvailable() && mobileNetwork.isConnectedOrConnecting()) {
            return true;
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        // Opens the "Apps" preferences, which are separate from the "mySharedPref" file that
        // parseAdConfig writes.
        prefs = getSharedPreferences("Apps", MODE_PRIVATE);
        AppUtils.setupWindow(getWindow().getDecorView(), SplashScreenActivity.this);
        // Offline, the request is skipped and showSplashAds runs with null switches. If
        // isNetworkAvailable also reports no network, only the toast appears.
        if (AppUtils.hasInternet(SplashScreenActivity.this)) {
            JSONObject reqObj = new JSONObject();
            try {
                reqObj.put("packageName", getPackageName());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Sends {"packageName": <this app's package>} to the config endpoint; the reply string
            // goes to parseAdConfig.
            new JsonPostTask(SplashScreenActivity.this, "https://adconfig.example/apppsmngr/api/appdetails", reqObj, response -> {
                parseAdConfig(response);
            }, 1).execute();
        } else {
            showSplashAds();
        }
    }
}
