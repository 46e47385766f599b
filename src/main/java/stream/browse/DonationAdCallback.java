package stream.browse;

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
        activity.interstitialAd = null;
        unnamed.f.a(
                activity,
                "Obrigado pela doação!",
                0,
                true).show();
    }
    
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        adError.getCode();
        adError.getMessage();
    }
}
