/*
 * Movie play-button listener that opens PlayerActivity with the first item's player_url as the
 * "link" extra; it expects itemsList to hold an item when clicked.
 */
package stream.browse;

import android.content.Intent;
import android.view.View;

class PlayOnClickListener implements View.OnClickListener {
	final DetailsPageCallback callback;

	PlayOnClickListener(DetailsPageCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(callback.activity, PlayerActivity.class);
		intent.putExtra("link", callback.activity.itemsList.get(0).get("player_url").toString());
		callback.activity.startActivity(intent);
	}
}
