/*
 * The click handler that each RelatedItemsAdapter card owns. It reads the card's map when tapped,
 * fills the activity's shared linkIntent with the map's "link" and a type of "m" or "tv", and
 * starts DetailsActivity.
 */
package stream.browse;

import android.content.Intent;
import android.view.View;

/**
 * Opens DetailsActivity for the tapped poster, using the same "Filme" test as the label.
 */
class RelatedItemClickListener implements View.OnClickListener {
	final RelatedItemsAdapter adapter;
	/**
	 * Fixed when the card is bound, and the map is read from the adapter's list only on click, so
	 * the click sees the list as it is at tap time.
	 */
	private final int position;

	RelatedItemClickListener(RelatedItemsAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// A missing "tipo" or "link" value makes toString throw here.
		if(adapter.items.get(position).get("tipo").toString().equals("Filme")){
			// linkIntent belongs to the activity and is reused. Both branches overwrite "link" and
			// "type" before starting.
			adapter.activity.linkIntent.setClass(adapter.activity.getApplicationContext(), DetailsActivity.class);
			adapter.activity.linkIntent.putExtra("link", adapter.items.get(position).get("link").toString());
			adapter.activity.linkIntent.putExtra("type","m");
			// With the default launch mode, an existing DetailsActivity and everything above it
			// are finished and replaced, so screens do not pile up.
			adapter.activity.linkIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			adapter.activity.startActivity(adapter.activity.linkIntent);
		} else {
			adapter.activity.linkIntent.setClass(adapter.activity.getApplicationContext(), DetailsActivity.class);
			adapter.activity.linkIntent.putExtra("link", adapter.items.get(position).get("link").toString());
			// Every value other than "Filme" is sent as "tv", which matches the "Série" label the
			// adapter shows.
			adapter.activity.linkIntent.putExtra("type","tv");
			adapter.activity.linkIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			adapter.activity.startActivity(adapter.activity.linkIntent);
		}
	}
}
