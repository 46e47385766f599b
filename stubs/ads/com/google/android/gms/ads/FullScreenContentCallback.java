// Stand-in for the Google Mobile Ads API (com.google.android.gms.ads.FullScreenContentCallback):
// told when a full-screen ad is shown, dismissed or fails to show.
package com.google.android.gms.ads;

/**
 * This class lacks the real one's onAdClicked and onAdImpression callbacks.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}
}
