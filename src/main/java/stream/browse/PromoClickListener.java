/*
 * When the banner's promo button is tapped, passes a fixed promotional text with a download
 * address to shareText on HomeFragmentActivity.
 */
package stream.browse;

import android.view.View;

class PromoClickListener implements View.OnClickListener {
    final BannerPagerAdapter pager;

    PromoClickListener(final BannerPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {
        this.pager.activity.shareText("Baixa o Stream+ Lite no site oficial https://downloads.example/");
    }
}
