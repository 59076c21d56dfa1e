/*
 * Shows an AdMob native ad, including a media view, inside a caller's LinearLayout, with a
 * placeholder while the ad loads. The ad, the reload flag and the target container are all static.
 * The loader, its callbacks and showNativeAds therefore act on whichever container the latest
 * constructor stored. The constructor shows a cached ad at once, or inserts the placeholder and
 * calls loadNativeAds. A successful load stores the ad and calls showNativeAds, which inflates a
 * NativeAdView, binds it through populateNativeAdView_full_contain_ad and, when the flag is set,
 * requests the next ad.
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.utilities.MyApplication;

public class Native_LanguageActivity {
    /**
     * Cached ad shared by every caller. It is set when a load delivers an ad, cleared when a load
     * fails, and checked by the constructor to decide between showing and loading.
     */
    public static NativeAd admobnativeAd;
    public static String f_native = null;
    public static boolean isLoadAgain = false;

    public static int getDisplayWidth(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        return width;
    }

    static boolean isGoog = true;
    public static String ads_preload = null;
    /**
     * Static, so a second instance replaces the container that pending load callbacks will later
     * hide or fill.
     */
    public static LinearLayout layoutNative;

    public Native_LanguageActivity(boolean isLoadAgain, LinearLayout layoutNative) {
        this.isLoadAgain = isLoadAgain;
        isGoog = true;
        this.layoutNative = layoutNative;
        // A cached ad is shown without a new request. Otherwise the placeholder is inserted before
        // loading so the container has content meanwhile.
        if (admobnativeAd != null) {
            showNativeAds(layoutNative, isLoadAgain);
        } else {
            callForAds();
            loadNativeAds();
        }
    }

    /**
     * Static, so it can run without an instance. It still needs layoutNative to have been set by a
     * constructor, because both the failure and success callbacks use that container.
     */
    public static void loadNativeAds() {
        String ads_id = PrefFile.getTextFromSharedPref(MyApplication.getInstance(), PrefFile.n_g_n_native_LanguageActivity, "");
        // An empty stored ad unit id skips the request entirely, leaving the placeholder visible.
        if (!ads_id.equals("")) {
            AdLoader adLoader = new AdLoader.Builder(MyApplication.getInstance(), ads_id)
                    .forNativeAd(nativeAd -> {
                        // Only caches the ad; showing it happens in onAdLoaded.
                        admobnativeAd = nativeAd;
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Clearing the cache forces the next constructor call to load again.
                            // The shared container is hidden instead of keeping the placeholder.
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
                            // Uses the static container and flag as they are now, which may differ
                            // from the values at request time if another instance was created
                            // since.
                            showNativeAds(layoutNative, isLoadAgain);
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    public void callForAds() {
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
        // Same placeholder approach as the edit-screen class but with a larger layout. Its inner
        // layout is stretched to the display width in pixels.
        View view = inflater.inflate(R.layout.shimar_ad_native_full_ad_all_contain, null);
        LinearLayout lay = view.findViewById(R.id.bg_lay);
        ViewGroup.LayoutParams layoutParams = lay.getLayoutParams();
        layoutParams.width = getDisplayWidth(MyApplication.getInstance());

        layoutNative.removeAllViews();
        layoutNative.addView(view);
    }

    public static void showNativeAds(LinearLayout native_lay, boolean isLoadAgain) {
        // Written through the class name because the method is static. The load callback reads
        // this value later to decide whether to chain another request.
        Native_LanguageActivity.isLoadAgain = isLoadAgain;
        if (admobnativeAd != null) {
            if (native_lay.getVisibility() == View.GONE) {
                native_lay.setVisibility(View.VISIBLE);
            }

            // With a cached ad the container is made visible, since a failed earlier load may have
            // hidden it.
            native_lay.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
            NativeAdView adView = (NativeAdView) inflater
                    .inflate(R.layout.g_ad_native_full_ad_all_contain_new, null);
            populateNativeAdView_full_contain_ad(admobnativeAd, adView);

            // The new ad view replaces the placeholder or the previous ad. When the flag is set,
            // the next request starts immediately after, and its success swaps in the newer ad.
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
     * Registers the media, headline, body, call-to-action and icon views by id, then fills them
     * from the ad and calls setNativeAd last. A null body or call to action becomes INVISIBLE,
     * keeping its space; a null icon becomes GONE. Exceptions are caught and printed, so a layout
     * lacking one of these ids leaves the ad view partly bound.
     */
    public static void populateNativeAdView_full_contain_ad(NativeAd nativeAd, NativeAdView adView) {
        try {
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            // Media content is set with no null check. If the layout lacks an ad_media view, the
            // exception lands in the catch below and the later fields stay unbound.
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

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
