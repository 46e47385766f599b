/*
 * Opens DetailsActivity for one banner page when it is tapped. It passes the entry's "link" and a
 * "type" extra through the detailsIntent that is shared on the hosting HomeFragmentActivity.
 */
package stream.browse;

import android.content.Intent;
import android.view.View;

class BannerDetailsClickListener implements View.OnClickListener {
    final BannerPagerAdapter pager;
    /**
     * Index into pager.items, fixed when the page is built and read only at click time, so the
     * list must still hold an entry at that index.
     */
    private final int position;

    BannerDetailsClickListener(final BannerPagerAdapter pager, final int position) {
        this.pager = pager;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String typeValue;
        // Only the "type" extra differs between the branches: a tipo of exactly "Filme" gives "m",
        // and any other value, such as "filme" in lower case, gives "tv".
        if (this.pager.items.get(this.position).get("tipo").toString().equals("Filme")) {
            this.pager.activity.detailsIntent.setClass(this.pager.activity.getContext().getApplicationContext(), DetailsActivity.class);
            this.pager.activity.detailsIntent.putExtra("link", this.pager.items.get(this.position).get("link").toString());
            typeValue = "m";
        } else {
            this.pager.activity.detailsIntent.setClass(this.pager.activity.getContext().getApplicationContext(), DetailsActivity.class);
            this.pager.activity.detailsIntent.putExtra("link", this.pager.items.get(this.position).get("link").toString());
            typeValue = "tv";
        }
        this.pager.activity.detailsIntent.putExtra("type", typeValue);
        // setFlags replaces the flags instead of adding to them, so flags left on the shared
        // intent by earlier clicks are dropped.
        this.pager.activity.detailsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.pager.activity.startActivity(this.pager.activity.detailsIntent);
    }
}
