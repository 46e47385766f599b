/*
 * Opens DetailsActivity for a tapped movie poster from MoviesAdapter. It passes the entry's "link"
 * and a "type" extra on the shared detailsIntent of HomeFragmentActivity.
 */
package stream.browse;

import android.content.Intent;
import android.view.View;

class MovieDetailsClickListener implements View.OnClickListener {
    final MoviesAdapter adapter;
    /**
     * Index captured at bind time and looked up in adapter.items only when the click happens.
     */
    private final int position;

    MovieDetailsClickListener(final MoviesAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String typeValue;
        // An exact "Filme" gives type "m", and any other tipo gives "tv". MoviesAdapter uses the
        // same split for its "Filme" and "Série" labels.
        if (this.adapter.items.get(this.position).get("tipo").toString().equals("Filme")) {
            this.adapter.activity.detailsIntent.setClass(this.adapter.activity.getContext().getApplicationContext(), DetailsActivity.class);
            this.adapter.activity.detailsIntent.putExtra("link", this.adapter.items.get(this.position).get("link").toString());
            typeValue = "m";
        } else {
            this.adapter.activity.detailsIntent.setClass(this.adapter.activity.getContext().getApplicationContext(), DetailsActivity.class);
            this.adapter.activity.detailsIntent.putExtra("link", this.adapter.items.get(this.position).get("link").toString());
            typeValue = "tv";
        }
        this.adapter.activity.detailsIntent.putExtra("type", typeValue);
        // setFlags replaces the intent's flags, so flags from earlier uses of the shared intent do
        // not carry over.
        this.adapter.activity.detailsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.adapter.activity.startActivity(this.adapter.activity.detailsIntent);
    }
}
