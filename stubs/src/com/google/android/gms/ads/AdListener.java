// Stand-in for com.google.android.gms.ads.AdListener (play-services-ads), which no registry here serves.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
