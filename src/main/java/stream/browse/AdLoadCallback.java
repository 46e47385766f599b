/*
 * Receives the result of an interstitial ad load for a DetailsActivity. On success it stores the
 * ad on the activity, attaches the activity's full-screen content callback and shows the ad at
 * once. A failed load ends the flow without showing anything.
 */
package stream.browse;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class AdLoadCallback extends InterstitialAdLoadCallback {
    final DetailsActivity activity;
    
    AdLoadCallback(DetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        showAd(interstitialAd);
    }
    
    /**
     * The ad is kept in activity.interstitialAd so other code holding the activity can reach it or
     * clear it after it is shown.
     */
    public void showAd(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        activity.interstitialAd.setFullScreenContentCallback(activity.adContentCallback);
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            ConnectionUtils.showMessage(activity.getApplicationContext(), "Error: InterstitialAd v hasn't been loaded yet!");
        }
    }
    
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        adError.getCode();
        adError.getMessage();
    }
}
