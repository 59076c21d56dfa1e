/*
 * Fills a caller's LinearLayout with an AdMob native ad and shows a placeholder layout while the
 * ad loads. The constructor stores the container and the reload flag. It then either shows the ad
 * already held in the static admobnativeAd field, or inflates the placeholder and starts a load.
 * The loader keeps the delivered ad in that static field, and on success showNativeAds inflates a
 * NativeAdView and binds the ad into it through populateNativeAdView_full_contain_ad. Because the
 * ad and isLoadAgain are static, every instance shares the last loaded ad and the last flag passed
 * in.
 */
package com.valtetec.photoframe.gardenphoto.adss;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.utilities.MyApplication;

public class Native_EditImageActivity {
    /**
     * The container this instance fills. It is also the view that the load callbacks hide on
     * failure or hand to showNativeAds on success.
     */
    public LinearLayout layoutNative;
    /**
     * Shared by all instances. It is set when a load delivers an ad and cleared when a load fails.
     * The constructor checks it, so a cached ad is shown without a new request.
     */
    public static NativeAd admobnativeAd;
    public static String f_native = null;
    /**
     * Static, so each constructor or showNativeAds call overwrites it for every instance. The load
     * callback reads the value current when it fires, not the one given when the request started.
     */
    public static boolean isLoadAgain = false;

    /**
     * Returns the default display's width in pixels. callForAds uses it to stretch the placeholder
     * across the screen.
     */
    public static int getDisplayWidth(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        return width;
    }

    static boolean isGoog = true;
    public static String ads_preload = null;

    public Native_EditImageActivity(boolean isLoadAgain, LinearLayout layoutNative) {
        this.isLoadAgain = isLoadAgain;
        isGoog = true;
        this.layoutNative = layoutNative;
        // A cached ad is shown at once. Otherwise the placeholder goes in first, so the container
        // is not blank while the request runs.
        if (admobnativeAd != null) {
            showNativeAds(layoutNative, isLoadAgain);
        } else {
            callForAds();
            loadNativeAds();
        }
    }

    private void loadNativeAds() {
        String ads_id = PrefFile.getTextFromSharedPref(MyApplication.getInstance(), PrefFile.n_g_n_native_LanguageActivity, "");
        // An empty preference value means no ad unit id is set. In that case no request is made
        // and the placeholder stays in the container.
        if (!ads_id.equals("")) {
            AdLoader adLoader = new AdLoader.Builder(MyApplication.getInstance(), ads_id)
                    .forNativeAd(nativeAd -> {
                        // Only stores the ad; displaying it is left to onAdLoaded.
                        admobnativeAd = nativeAd;
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Dropping the cached ad means the next constructor call requests a
                            // new one instead of reusing it. The container is hidden rather than
                            // left showing the placeholder.
                            if (admobnativeAd != null) {
                                admobnativeAd = null;
                            }
                            layoutNative.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            showNativeAds(layoutNative, isLoadAgain);
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    public void callForAds() {
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
        View view = inflater.inflate(R.layout.shimar_ad_native_full_ad_small, null);
        LinearLayout lay = view.findViewById(R.id.bg_lay);
        ViewGroup.LayoutParams layoutParams = lay.getLayoutParams();
        // Sets the placeholder's inner layout to the full screen width, e.g. 1080 on a display
        // 1080 pixels wide. The placeholder then replaces whatever the container held.
        layoutParams.width = getDisplayWidth(MyApplication.getInstance());

        layoutNative.removeAllViews();
        layoutNative.addView(view);
    }

    public void showNativeAds(LinearLayout native_lay, boolean isLoadAgain) {

        this.isLoadAgain = isLoadAgain;

        // With no cached ad, the container is hidden instead of being left empty.
        if (admobnativeAd != null) {
            if (native_lay.getVisibility() == View.GONE) {
                native_lay.setVisibility(View.VISIBLE);
            }

            native_lay.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
            NativeAdView adView = (NativeAdView) inflater
                    .inflate(R.layout.g_ad_native_full_ad_all_contain_small, null);
            populateNativeAdView_full_contain_ad(admobnativeAd, adView);

            // The bound ad view replaces the placeholder or an earlier ad. With isLoadAgain set, a
            // new request starts right away, and its success shows the newer ad in the same
            // container.
            if (adView != null) {
                native_lay.removeAllViews();
                native_lay.addView(adView);
                if (isLoadAgain) {
                    loadNativeAds();
                }
            }
        } else {
            native_lay.setVisibility(View.GONE);
        }

    }

    /**
     * Finds the headline, body, call-to-action and icon views by id, fills them from the ad, then
     * registers the ad with setNativeAd. A missing body or call to action is made INVISIBLE so it
     * keeps its space, while a missing icon is made GONE. Any exception, such as a missing id or a
     * view of another type, is caught and printed. The view may then be left partly filled and
     * without the ad registered.
     */
    public void populateNativeAdView_full_contain_ad(NativeAd nativeAd, NativeAdView adView) {
        try {
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            adView.setNativeAd(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
