/*
 * Places one adaptive banner ad inside a given layout on the collage screen and reuses it across
 * screen instances. The banner and the target layouts are static, so each new instance rebinds
 * them and then either moves the existing banner into the new layout or creates and loads one.
 * Loading waits for the first layout pass so the container's width is known, and getAdSize turns
 * that width into an anchored adaptive size. If no unit id is stored or the load fails, the whole
 * parent layout is hidden.
 */
package com.valtetec.photoframe.gardenphoto.adss;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class Banner_CollagePerformActivity {
    /**
     * Static banner shared by all instances; null until one is created and again after a failed
     * load.
     */
    public static AdView mAdView;
    boolean isFb = true;
    boolean isGoog = true;
    public static Activity ctx;
    public static LinearLayout adsaddlay, parentLay;
    /**
     * Per-instance guard. The layout listener is never removed and fires on every layout pass, so
     * this limits loading to the first pass.
     */
    private boolean initialLayoutComplete = false;

    public Banner_CollagePerformActivity(Activity ctx, LinearLayout adsaddlay, LinearLayout parentLay) {
        Banner_CollagePerformActivity.ctx = ctx;
        Banner_CollagePerformActivity.adsaddlay = adsaddlay;
        Banner_CollagePerformActivity.parentLay = parentLay;

        // A banner already exists, so it is reattached instead of loaded again. A failed load
        // clears it, so a new one is loaded here.
        if (mAdView != null) {
            showBannerads();
        } else {
            callForGBanner();
        }
    }

    private void callForGBanner() {
        // An empty unit id means no banner is requested for this screen.
        String g_banner = PrefFile.getTextFromSharedPref(ctx,"n_g_n_banner_CollagePerformActivity","");
        if (!g_banner.equals("")) {
            mAdView = new AdView(ctx);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The banner is attached only after it loads, so an empty ad view is never
                    // placed in the layout.
                    showBannerads();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    mAdView = null;
                    // Hides the whole ad region so a failed banner leaves no blank space.
                    parentLay.setVisibility(View.GONE);
                }
            });
            ViewTreeObserver viewTreeObserver = adsaddlay.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!initialLayoutComplete) {
                        initialLayoutComplete = true;
                        loadBanner(g_banner);

                    }
                }
            });
        } else {
            parentLay.setVisibility(View.GONE);
        }
    }

    private void showBannerads() {
        // A view can have only one parent and addView throws if it already has one, so the banner
        // is detached from its previous screen first.
        ViewGroup parent = (ViewGroup) mAdView.getParent();
        if (parent != null) {
            parent.removeView(mAdView);
        }
        // Clears anything left in the container so that only this banner shows.
        adsaddlay.removeAllViews();
        adsaddlay.addView(mAdView);
        adsaddlay.setGravity(Gravity.CENTER);
    }

    private void loadBanner(String adUnitId) {
        mAdView.setAdUnitId(adUnitId);
        AdSize adSize = getAdSize();
        mAdView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Rect bounds = ctx.getWindowManager().getCurrentWindowMetrics().getBounds();

        float adWidthPixels = adsaddlay.getWidth();
        if (adWidthPixels == 0) {
            // A width of 0 means the container has not been measured yet, so the full window width
            // is used instead.
            adWidthPixels = bounds.width();
        }
        float density = ctx.getResources().getDisplayMetrics().density;
        // Converts pixels to dp: 1080 px at density 2.75 gives 392.7, which the cast truncates to
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ctx, adWidth);
    }


}
