// Stand-in for com.google.android.gms.ads.AdSize (play-services-ads), which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;

/** No banner is served here, so a size holds nothing; the stand-in AdView only needs one to be set. */
public class AdSize {

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
