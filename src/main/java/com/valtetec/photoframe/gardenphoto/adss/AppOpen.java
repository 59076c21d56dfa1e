/*
 * Loads one app open ad on request and shows it as soon as it arrives, then reports the outcome to
 * an OpenAppAdlistner. ShowOpenAd builds a load callback and starts a load only when the
 * preference n_Appopen_splash reads yes in any letter case, using the unit id stored under
 * n_g_appopen. The ad is shown in currentActivity, which the start and resume callbacks set to
 * this activity and onDestroy clears, so both ShowOpenAd and callForNextActivity need the activity
 * to have started. Dismissal maps to onsuccess, and a failed load or show maps to onFailed.
 */
package com.valtetec.photoframe.gardenphoto.adss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.valtetec.photoframe.gardenphoto.activity.HomeActivity;

public class AppOpen extends AppCompatActivity {
    
    /**
     * Log tag shared by every callback message in this class.
     */
    String TAG="my_log_111";
    /**
     * Activity that the ad is shown in and that navigation starts from; it is null before onStart
     * and after onDestroy.
     */
    private Activity currentActivity;
    /**
     * Set to this activity in onCreate and passed to AppOpenAd.load as its context.
     */
    private Activity myApplication;
    /**
     * Holds the most recently loaded ad; only the load callback writes it.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myApplication = this;
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * When the flag is anything other than yes, no load starts and neither listener method is ever
     * called.
     */
    public void ShowOpenAd(OpenAppAdlistner openAppAdlistner) {


        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        AppOpen.this.appOpenAd = ad;
                        FullScreenContentCallback fullScreenContentCallback =
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.e(TAG, "onAdDismissedFullScreenContent: " );
                                        openAppAdlistner.onsuccess();

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // A failed show logs and reports through onFailed.
                                        Log.e(TAG, "onAdFailedToShowFullScreenContent: " );
                                        openAppAdlistner.onFailed();

                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.e(TAG, "onAdShowedFullScreenContent: " );
                                    }
                                };


                        // The ad is shown the moment it loads, so it appears over whichever
                        // activity currentActivity holds at that time.
                        appOpenAd.show(currentActivity);
                        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e(TAG, ": onAdFailedToLoad");
                        // A load failure also reports onFailed, so the caller gets the same signal
                        // whether loading or showing fails.
                        openAppAdlistner.onFailed();
                    }
                };
        AdRequest request = getAdRequest();
        if (PrefFile.getTextFromSharedPref(currentActivity, "n_Appopen_splash","no").equalsIgnoreCase("yes")){
            AppOpenAd.load(
                    myApplication, PrefFile.getTextFromSharedPref(currentActivity, "n_g_appopen",""), request,
                    loadCallback);

        }

    }

    /**
     * Opens HomeActivity from the current activity and finishes this one, so going back does not
     * return to the ad screen.
     */
    void callForNextActivity() {
        Intent intent = new Intent(currentActivity, HomeActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onResume() {
        super.onResume();
        currentActivity = this;
    }

    @Override
    public void onStart() {
        super.onStart();
        currentActivity = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        currentActivity = null;
    }

    /**
     * Outcome callback: onsuccess after the ad is dismissed, and onFailed when it cannot load or
     * cannot show.
     */
    public interface OpenAppAdlistner{
        void onsuccess();
        void onFailed();

    }



}
