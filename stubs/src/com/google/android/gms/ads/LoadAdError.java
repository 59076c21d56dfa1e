// Stand-in for com.google.android.gms.ads.LoadAdError (play-services-ads), which no registry here serves.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
