/*
 * Opens DetailsActivity for the tapped explore row, passing its "link" and a type. The type is "m"
 * for rows whose "tipo" is "filme" and "tv" for any other. It reuses the fragment's shared
 * searchIntent, so extras from an earlier tap stay on it until they are overwritten.
 */
package stream.browse;

import android.content.Intent;
import android.view.View;

class ExploreClickListener implements View.OnClickListener {
    private final int position;
    final ExploreAdapter adapter;
    ExploreClickListener(ExploreAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (adapter.items.get(position).get("tipo").toString().equals("filme")) {
            adapter.activity.searchIntent.setClass(adapter.activity.getContext().getApplicationContext(), DetailsActivity.class);
            adapter.activity.searchIntent.putExtra("link", adapter.items.get(position).get("link").toString()).putExtra("type", "m");
        } else {
            adapter.activity.searchIntent.setClass(adapter.activity.getContext().getApplicationContext(), DetailsActivity.class);
            adapter.activity.searchIntent.putExtra("link", adapter.items.get(position).get("link").toString()).putExtra("type", "tv");
        }
        // FLAG_ACTIVITY_CLEAR_TOP makes an existing DetailsActivity in the task come forward with
        // the activities above it finished, instead of another one being stacked.
        adapter.activity.searchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.activity.startActivity(adapter.activity.searchIntent);
    }
}
