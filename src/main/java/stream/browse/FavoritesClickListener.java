/*
 * Routes a tapped genre card to a screen chosen by its "generos" value and passes a path in the
 * "a" extra. "simples" goes to GeneroaActivity and "porano" to AnoActivity, both with the row's
 * link. "animes" and "doramas" go to GeneroaActivity with fixed genre paths. "colecoes" goes to
 * ColecoesActivity and "legendado" to LegendadosActivity, both with the link. Any other value
 * returns without starting anything. The fragment's shareIntent is reused across taps.
 */
package stream.browse;

import android.content.Intent;
import android.view.View;

class FavoritesClickListener implements View.OnClickListener {
	
	private final int position;
	final FavoritesAdapter adapter;
	FavoritesClickListener(FavoritesAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		if (adapter.items.get(position).get("generos").toString().equals("simples")) {
			adapter.activity.shareIntent.setClass(adapter.activity.getContext().getApplicationContext(), GeneroaActivity.class)
					.putExtra("a", adapter.items.get(position).get("link").toString());
		} else if (adapter.items.get(position).get("generos").toString().equals("porano")) {
			adapter.activity.shareIntent.setClass(adapter.activity.getContext().getApplicationContext(), AnoActivity.class)
					.putExtra("a", adapter.items.get(position).get("link").toString());
		} else if (adapter.items.get(position).get("generos").toString().equals("animes")) {
			// These two kinds send a fixed genre path in place of the row's own link.
			adapter.activity.shareIntent.setClass(adapter.activity.getContext().getApplicationContext(), GeneroaActivity.class).putExtra("a", "trailer-genre/animes/");
		} else if (adapter.items.get(position).get("generos").toString().equals("doramas")) {
			adapter.activity.shareIntent.setClass(adapter.activity.getContext().getApplicationContext(), GeneroaActivity.class).putExtra("a", "trailer-genre/doramas-dramas-coreanos/");
		} else if(adapter.items.get(position).get("generos").toString().equals("colecoes")){
			adapter.activity.shareIntent.setClass(adapter.activity.getContext().getApplicationContext(), ColecoesActivity.class).
					putExtra("a", adapter.items.get(position).get("link").toString());
		} else if (adapter.items.get(position).get("generos").toString().equals("legendado")) {
			adapter.activity.shareIntent.setClass(adapter.activity.getContext().getApplicationContext(), LegendadosActivity.class).putExtra("a", adapter.items.get(position).get("link").toString());
		} else {
			// Unknown kinds leave shareIntent untouched and start nothing.
			return;
		}
		// Only reached after one branch has set both the class and the "a" extra, so the intent
		// always has a target here.
		adapter.activity.shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		adapter.activity.startActivity(adapter.activity.shareIntent);
	}
}
