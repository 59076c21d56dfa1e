// Stand-in for com.google.android.gms.ads.AdError (play-services-ads), which no registry here serves.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
