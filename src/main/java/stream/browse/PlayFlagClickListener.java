/*
 * Series play-button listener: when itemsList holds an item it opens PlayerActivity with that
 * item's player_url as the "link" extra, with FLAG_ACTIVITY_CLEAR_TOP; an empty list makes the
 * click do nothing.
 */
package stream.browse;

import android.content.Intent;
import android.view.View;

class PlayFlagClickListener implements View.OnClickListener {
	final DetailsPageCallback callback;

	PlayFlagClickListener(DetailsPageCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		if (!callback.activity.itemsList.isEmpty()) {
			// Abre a PlayerActivity com o link
			Intent intent = new Intent(callback.activity.getApplicationContext(), PlayerActivity.class);
			intent.putExtra("link", callback.activity.itemsList.get(0).get("player_url").toString());
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			callback.activity.startActivity(intent);
		}
	}
}
