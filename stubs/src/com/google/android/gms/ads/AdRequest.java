// Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads), which no registry here serves.
package com.google.android.gms.ads;

public class AdRequest {
    /** The code every load of the stand-in ends with: no ad server is reachable here. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
