/*
 * Full-screen content callback for an interstitial shown on a DetailsActivity. When the user
 * closes the ad, it clears the activity's stored ad and shows a thank-you toast. Showing the ad
 * and failing to show it have no visible effect.
 */
package stream.browse;

import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class DonationAdCallback extends FullScreenContentCallback {
    final DetailsActivity activity;
    
    DonationAdCallback(DetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdShowedFullScreenContent() {
    }
    
    @Override
    public void onAdDismissedFullScreenContent() {
        // The ad is dropped because an interstitial can be shown only once; a new one must be
        // loaded before the next show.
        activity.interstitialAd = null;
        Toast.makeText(
                activity,
                "Obrigado pela doação!",
                Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        adError.getCode();
        adError.getMessage();
    }
}
