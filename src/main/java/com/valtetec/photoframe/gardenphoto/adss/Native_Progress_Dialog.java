/*
 * Loads one AdMob native ad into static state and places it in whichever container a dialog last
 * handed over. The constructor records the reload flag and starts a load only when no ad is held.
 * loadNativeAds reads the unit id from PrefFile, stores a delivered ad and, once a container is
 * registered, shows it through showNativeAds. A failed load drops the held ad and hides the
 * container. showNativeAds registers the container, inflates and binds the ad layout, and can
 * start fetching the next ad. All inflation and loading go through MyApplication.getInstance().
 */
package com.valtetec.photoframe.gardenphoto.adss;

import android.view.LayoutInflater;
import android.view.View;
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

/**
 * Native ad of the background-removal wait dialog. BgRemoveActivity constructs it to start the
 * load before the dialog exists; Progress_Dialog then calls showNativeAds with its container. The
 * ad and the container are static, so an ad that arrives while the dialog is open is shown there.
 */
public class Native_Progress_Dialog {
    /**
     * The ad most recently delivered by the loader. It is null before the first success and again
     * after any failure.
     */
    public static NativeAd admobnativeAd;
    /**
     * Whether showing an ad should also start fetching the next one. The constructor and
     * showNativeAds both overwrite it, so the last caller decides, and onAdLoaded passes the
     * current value back into showNativeAds.
     */
    public static boolean isLoadAgain = false;
    /**
     * The container of the dialog shown last, or null while no dialog has asked for the ad.
     */
    public static LinearLayout layoutNative;

    public Native_Progress_Dialog(boolean isLoadAgain) {
        Native_Progress_Dialog.isLoadAgain = isLoadAgain;
        // A held ad is reused, so constructing this class again after a successful load makes no
        // new request.
        if (admobnativeAd == null) {
            loadNativeAds();
        }
    }

    /**
     * An empty unit id means no request is made.
     */
    public static void loadNativeAds() {
        // The unit id is looked up under the PrefFile key for this dialog, with "" as the
        // fallback.
        String ads_id = PrefFile.getTextFromSharedPref(MyApplication.getInstance(), PrefFile.n_g_n_native_Progress_Dialog, "");
        if (!ads_id.equals("")) {
            AdLoader adLoader = new AdLoader.Builder(MyApplication.getInstance(), ads_id)
                    .forNativeAd(nativeAd -> {
                        // Only stores the ad; displaying it is left to onAdLoaded below, or to the
                        // next showNativeAds call.
                        admobnativeAd = nativeAd;
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Clearing here also drops an ad that loaded earlier, so a reload that
                            // fails leaves later dialogs with a hidden container.
                            admobnativeAd = null;
                            if (layoutNative != null) {
                                layoutNative.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // When no dialog has asked yet, the ad simply waits in admobnativeAd
                            // for the next showNativeAds call.
                            if (layoutNative != null) {
                                // The stored flag is passed on, so with isLoadAgain true this
                                // display in turn requests another ad.
                                showNativeAds(layoutNative, isLoadAgain);
                            }
                        }
                    })
                    .build();
            // A plain request without any extra targeting.
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows the held ad in native_lay, or hides native_lay while there is none.
     */
    public static void showNativeAds(LinearLayout native_lay, boolean isLoadAgain) {
        Native_Progress_Dialog.isLoadAgain = isLoadAgain;
        // Kept so that a load finishing later can fill this same container. Nothing in this class
        // sets it back to null, so it keeps pointing at the container of the last dialog.
        layoutNative = native_lay;
        if (admobnativeAd != null) {
            native_lay.setVisibility(View.VISIBLE);
            // The layout is inflated with a null parent, so the layout_ attributes on its root are
            // not applied until addView gives it new parameters.
            LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
            NativeAdView adView = (NativeAdView) inflater
                    .inflate(R.layout.g_ad_native_full_ad_all_contain_new_dialog, null);
            populateNativeAdView_full_contain_ad(admobnativeAd, adView);

            // Earlier ad views are removed first, so repeated calls replace the content rather
            // than stacking views.
            native_lay.removeAllViews();
            native_lay.addView(adView);
            // The next ad is fetched right after display, while the current one stays in
            // admobnativeAd until the new one arrives.
            if (isLoadAgain) {
                loadNativeAds();
            }
        } else {
            // With no ad yet, the container stays hidden. A later onAdLoaded reveals it by calling
            // this method again with the stored container.
            native_lay.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the views with ids ad_media, ad_headline, ad_body, ad_call_to_action and ad_app_icon
     * from the ad's assets. Any exception, for example a missing view or a view of another type,
     * is printed, and binding stops before setNativeAd is reached.
     */
    public static void populateNativeAdView_full_contain_ad(NativeAd nativeAd, NativeAdView adView) {
        try {
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

            // Missing optional assets are handled differently: body and call to action become
            // INVISIBLE and keep their space, while a missing icon becomes GONE.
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

            // Called after every asset view has been registered and filled, so the SDK attaches
            // the ad to a fully set up view.
            adView.setNativeAd(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
