/*
 * Keeps one app open ad ready and shows it whenever the whole app comes back to the foreground.
 * The constructor registers this object for every activity's lifecycle callbacks, which point
 * currentActivity at the latest started or resumed activity. It also registers for process
 * lifecycle events, whose ON_START reaches onStart. fetchAd loads an ad into appOpenAd and records
 * loadTime, and showAdIfAvailable shows the ad only while it is under four hours old and no other
 * app open ad is on screen. After a shown ad closes or fails, it is dropped and fetchAd runs
 * again, so a new ad is ready for the next return.
 */
package com.valtetec.photoframe.gardenphoto.adss;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.valtetec.photoframe.gardenphoto.Common;

import java.util.Date;

public class AppOpenBackground implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * The ready ad; null until a load succeeds, and null again after it is shown or fails to show.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;
    private Application myApplication;
    /**
     * Static, so every instance of this class shares the on-screen guard.
     */
    private static boolean isShowingAd = false;
    /**
     * Time the ad arrived, in milliseconds since the epoch; compared against the four hour limit.
     */
    private long loadTime = 0;
    /** Constructor. */
    public AppOpenBackground(Application myApplication,Activity ctx) {
        this.myApplication = myApplication;
        currentActivity = ctx;
        // Neither registration is removed in this class, so this object keeps receiving events for
        // as long as the application runs.
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** Request an ad. */
    public void fetchAd() {
        // Skips a new request while a fresh ad is already held, so repeated calls never stack
        // loads.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        AppOpenBackground.this.appOpenAd = ad;
                        AppOpenBackground.this.loadTime = (new Date()).getTime();
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = getAdRequest();

        // Loads only when n_isOpenAds is exactly yes; unlike the splash check, this comparison is
        // case sensitive.
        if (PrefFile.getTextFromSharedPref(currentActivity,"n_isOpenAds","no").equals("yes")) {

            int loadCount = PrefFile.n_appopen_counts;

            // Integer.parseInt throws NumberFormatException if the stored limit is not a whole
            // number.
            int loadLimit = Integer.parseInt(PrefFile.getTextFromSharedPref(currentActivity,"n_appopen_count","1"));
            // The shared counter is checked before it is increased, so loads run while it is at
            // most the limit. With a limit of 1 and a counter starting at 0, two loads run and the
            // third call is refused.
            if (loadCount <= loadLimit) {
                PrefFile.n_appopen_counts++;
                AppOpenAd.load(
                        myApplication, PrefFile.getTextFromSharedPref(currentActivity,"n_g_appopen",""), request,
                        loadCallback);
            }
        }
    }

    /** Creates and returns ad request. */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Utility method to check if ad was loaded less than n hours ago. */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Four hours is 3,600,000 × 4 = 14,400,000 ms, so an ad loaded 14,400,001 ms ago counts as
        // expired.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /** Utility method that checks if ad exists and can be shown. */
    public boolean isAdAvailable() {
        // The null check comes first, so the initial loadTime of 0 never matters before the first
        // load.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /** Shows the ad if one isn't already showing. */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The spent ad must be cleared before fetchAd, because fetchAd returns
                            // early while isAdAvailable is true.
                            AppOpenBackground.this.appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            AppOpenBackground.this.appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The guard is raised only once the ad is actually on screen, not when
                            // show is called.
                            isShowingAd = true;
                        }
                    };
            // The callback is attached before show, so every outcome reaches the handlers above.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            // A load is requested when no ad can be shown. This branch also runs while an ad is on
            // screen, and fetchAd then returns early if the held ad is still fresh.
            fetchAd();
        }
    }

    /** Shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // A foreground return shows an ad only while Common.isAppOpenShowing is true; otherwise
        // nothing is shown or fetched here.
        if (Common.isAppOpenShowing) {
            showAdIfAvailable();
        }
    }
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The latest started or resumed activity becomes the one that showAdIfAvailable shows the
        // ad in.
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;

    }
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Destroying any activity clears the reference until the next activity start or resume
        // sets it again.
        currentActivity = null;

    }


}
