// Stand-in for the Google Mobile Ads API (com.google.android.gms.ads.MobileAds): no SDK to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {}

    /**
     * This stub has no overload taking an OnInitializationCompleteListener, which the real
     * MobileAds offers.
     */
    public static void initialize(Context context) {}
}
