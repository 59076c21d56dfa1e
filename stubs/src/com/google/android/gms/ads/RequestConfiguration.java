// Stand-in for com.google.android.gms.ads.RequestConfiguration (play-services-ads), which no registry here serves.
package com.google.android.gms.ads;

public class RequestConfiguration {

    private RequestConfiguration() {
    }

    public static class Builder {

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
