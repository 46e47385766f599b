/*
 * Routes a tapped genre card to a screen chosen by the entry's "generos" value, using the
 * categoryIntent shared on HomeFragmentActivity. Each recognised value sets the target class and
 * the string stored under extra key "a". A shared tail then sets CLEAR_TOP and starts the
 * activity. An unrecognised value returns before it touches the intent or starts anything.
 */
package stream.browse;

import android.content.Intent;
import android.view.View;

class GenreCardClickListener implements View.OnClickListener {
    final GenreCardAdapter adapter;
    private final int position;

    GenreCardClickListener(final GenreCardAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String extraKey;
        String extraValue;
        // Matches are exact and case-sensitive. "simples", "animes" and "doramas" all open
        // GeneroaActivity, but only "simples" passes the entry's own link.
        if (this.adapter.items.get(this.position).get("generos").toString().equals("simples")) {
            this.adapter.activity.categoryIntent.setClass(this.adapter.activity.getContext().getApplicationContext(), GeneroaActivity.class);
            extraKey = "a";
            extraValue = this.adapter.items.get(this.position).get("link").toString();
        } else {
            if (this.adapter.items.get(this.position).get("generos").toString().equals("porano")) {
                this.adapter.activity.categoryIntent.setClass(this.adapter.activity.getContext().getApplicationContext(), AnoActivity.class);
                extraKey = "a";
                extraValue = this.adapter.items.get(this.position).get("link").toString();
            } else if (this.adapter.items.get(this.position).get("generos").toString().equals("animes")) {
                this.adapter.activity.categoryIntent.setClass(this.adapter.activity.getContext().getApplicationContext(), GeneroaActivity.class);
                extraKey = "a";
                extraValue = "trailer-genre/animes/";
            } else if (this.adapter.items.get(this.position).get("generos").toString().equals("doramas")) {
                this.adapter.activity.categoryIntent.setClass(this.adapter.activity.getContext().getApplicationContext(), GeneroaActivity.class);
                extraKey = "a";
                extraValue = "trailer-genre/doramas-dramas-coreanos/";
            } else if (this.adapter.items.get(this.position).get("generos").toString().equals("colecoes")) {
                // "colecoes" opens ColecoesActivity and "legendado" opens LegendadosActivity, and
                // both pass the entry's link.
                this.adapter.activity.categoryIntent.setClass(this.adapter.activity.getContext().getApplicationContext(), ColecoesActivity.class);
                extraKey = "a";
                extraValue = this.adapter.items.get(this.position).get("link").toString();
            } else if (this.adapter.items.get(this.position).get("generos").toString().equals("legendado")) {
                this.adapter.activity.categoryIntent.setClass(this.adapter.activity.getContext().getApplicationContext(), LegendadosActivity.class);
                extraKey = "a";
                extraValue = this.adapter.items.get(this.position).get("link").toString();
            } else {
                // Any other value, such as "Animes" with a capital letter, leaves the intent as it
                // was and opens nothing.
                return;
            }
        }
        // extraKey is "a" in every branch that gets here. Because the intent is shared, this value
        // overwrites the one from any card tapped before.
        this.adapter.activity.categoryIntent.putExtra(extraKey, extraValue);
        this.adapter.activity.categoryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.adapter.activity.startActivity(this.adapter.activity.categoryIntent);
    }
}
