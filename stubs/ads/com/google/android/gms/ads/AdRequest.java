// Stand-in for the Google Mobile Ads API (com.google.android.gms.ads.AdRequest): an ad request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        /**
         * This Builder has no targeting setters, unlike the real one, which has addKeyword.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
