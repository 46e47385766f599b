/*
 * Opens DetailsActivity for the tapped poster, passing its link and a type of "m" for Filme or
 * "tv" for anything else.
 */
package stream.browse;

import android.content.Intent;
import android.view.View;

class PosterGridClickListener implements View.OnClickListener {
    private final int position;
    final PosterGridAdapter adapter;
    PosterGridClickListener(PosterGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The two branches differ only in the type extra, so Série and Desconhecido items both
        // open as tv.
        if (adapter.items.get(position).get("tipo").toString().equals("Filme")) {
            // The activity's single releaseIntent is reused across taps; putExtra overwrites link
            // and type each time, so these keys never hold values from a previous tap.
            adapter.activity.releaseIntent.setClass(adapter.activity.getContext().getApplicationContext(), DetailsActivity.class);
            adapter.activity.releaseIntent.putExtra("link", adapter.items.get(position).get("link").toString());
            adapter.activity.releaseIntent.putExtra("type", "m");
        } else {
            adapter.activity.releaseIntent.setClass(adapter.activity.getContext().getApplicationContext(), DetailsActivity.class);
            adapter.activity.releaseIntent.putExtra("link", adapter.items.get(position).get("link").toString());
            adapter.activity.releaseIntent.putExtra("type", "tv");
        }
        adapter.activity.releaseIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.activity.startActivity(adapter.activity.releaseIntent);
    }
}
