/*
 * Manages one shared interstitial ad and decides, for each navigation, whether to show it, open
 * the remove-ads screen, or let the caller go on. Constructing an IntAds starts loading into the
 * static googleInterstitialAd, using the unit id from the n_g_int preference. showIntWithCount
 * keeps a count in the ad_count preference. Below three it raises the count and shows the ad
 * through showIntAds, optionally after a short progress dialog; at three it resets the count and
 * routes to RemoveAdsActivity after the ad. Each shown ad is cleared when it closes, and a new
 * instance loads the next one.
 */
package com.valtetec.photoframe.gardenphoto.adss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valtetec.photoframe.gardenphoto.Common;
import com.valtetec.photoframe.gardenphoto.activity.RemoveAdsActivity;

public class IntAds {

    Activity ctxs;

    /**
     * Shared ad; null while loading, after a failed load and after being shown.
     */
    private static InterstitialAd googleInterstitialAd;
        static boolean isGoog = true;
        /**
         * Static callback that showIntAds' handlers use instead of their parameter, so the most
         * recent caller is the one notified.
         */
        static PrefFile.CallBack adsCallBackss;
        boolean isPreload = false;



    public IntAds(Activity ctx) {
        this.ctxs = ctx;
        isGoog = true;
        GoogleInterstitialAds(ctx);
    }


    /**
     * Counts 0, 1 and 2 are raised and may show an interstitial, and count 3 resets to 0 and goes
     * to RemoveAdsActivity. From a fresh count, every fourth call takes the remove-ads path.
     */
    public static void showIntWithCount(Activity activity, PrefFile.CallBack adsCallBacks, Class<?> clzz, Bundle data) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(Common.PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The count lives in SharedPreferences, so the cycle carries on across app restarts.
        int adCount = sharedPreferences.getInt("ad_count", 0);
        String n_isShowProgresss = sharedPreferences.getString("n_isShowProgresss", "no");
        boolean n_isShowProgress = n_isShowProgresss.equals("yes");

        adsCallBackss = adsCallBacks;
        if (adCount >= 3) {
            editor.putInt("ad_count", 0);
            editor.apply();
            Intent intent = new Intent(activity, RemoveAdsActivity.class);
            // Passes the class that was being opened as activity_name, together with the caller's
            // extras.
            intent.putExtra("activity_name", clzz.getName());
            if (data != null) {
                intent.putExtras(data);
            }
            if (googleInterstitialAd != null) {
                // This branch never calls adsCallBacks; navigation goes on through
                // RemoveAdsActivity instead.
                googleInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        googleInterstitialAd = null;
                        // A failed show reloads at once, while a dismissed ad reloads after the
                        // delay below.
                        GoogleInterstitialAds(activity);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        googleInterstitialAd = null;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                new IntAds(activity);
                            }
                        }, PrefFile.int_reload_seconds * 1000);
                        activity.startActivity(intent);
                    }
                });
                googleInterstitialAd.show(activity);
            } else {
                activity.startActivity(intent);
            }
        } else {
            adCount++;
            editor.putInt("ad_count", adCount);
            editor.apply();
            if (googleInterstitialAd != null) {
                // When n_isShowProgresss is yes, a dialog appears first and the ad is shown when
                // the dialog closes two seconds later.
                if (n_isShowProgress) {
                    IntProgressDialog dialog = new IntProgressDialog(activity, new IntProgressDialog.OnDialogDismiss() {
                        @Override
                        public void onAdsDialogDismiss() {
                            showIntAds(activity, adsCallBacks);
                        }
                    });
                    dialog.show();
                }else {
                    showIntAds(activity, adsCallBacks);
                }
            } else {
                // No ad is ready, so the caller goes on at once even though the count was still
                // raised.
                adsCallBackss.onAdsClose();
            }
        }

    }

    /**
     * Without a loaded ad, the caller goes on at once through the stored callback.
     */
    public static void showIntAds(Activity activity, PrefFile.CallBack adsCallBacks) {
        if (googleInterstitialAd != null) {
            googleInterstitialAd.show(activity);
            googleInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // A failed show drops the spent ad, starts a fresh load and still lets the
                    // caller continue.
                    googleInterstitialAd = null;
                    GoogleInterstitialAds(activity);
                    // The static callback may never have been set when this method is called
                    // directly, hence the null checks.
                    if(adsCallBackss != null) {
                        adsCallBackss.onAdsClose();
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    googleInterstitialAd = null;
                    if (adsCallBackss != null) {
                        adsCallBackss.onAdsClose();
                    }
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            Log.d("RRR", "Int Called--> " + PrefFile.int_reload_seconds);
                            // A new instance is created only to start the next load.
                            new IntAds(activity);
                        }
                    }, PrefFile.int_reload_seconds * 1000);
                    Log.d("RRR", "Int second--> " + PrefFile.int_reload_seconds);
                }
            });
        } else {
            if (adsCallBackss != null) {
                adsCallBackss.onAdsClose();
            }
        }
    }


    private static void GoogleInterstitialAds(Activity activity) {

        // With an empty unit id no load is attempted, so the ad stays null and every show falls
        // through to the callback.
        String n_g_int = PrefFile.getTextFromSharedPref(activity,"n_g_int","");
        if (!n_g_int.equals("")) {
            try {
                InterstitialAd.load(activity, n_g_int, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        googleInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isGoog = false;
                    }
                });
            } catch (Exception e) {
                isGoog = false;
            }

        } else {
            isGoog = false;
        }
    }
}
