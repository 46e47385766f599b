// Stand-in for the Google Mobile Ads API (com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback):
// told when an interstitial ad has loaded or failed to load.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * This class extends no AdLoadCallback, unlike the real class.
 */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {}

    public void onAdFailedToLoad(LoadAdError adError) {}
}
