/*
 * Opens GeneroaActivity for one tapped collection row, putting the entry's "link" under the extra
 * key "a" on the intent shared by LegendadosActivity.
 */
package stream.browse;

import android.content.Intent;
import android.view.View;

class CollectionClickListener implements View.OnClickListener {
    final CollectionsAdapter adapter;
    private final int position;

    CollectionClickListener(final CollectionsAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed at bind time, so the adapter's list must still have that index
        // when the row is tapped.
        this.adapter.activity.intent.putExtra("a", this.adapter.items.get(this.position).get("link").toString());
        this.adapter.activity.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.adapter.activity.intent.setClass(this.adapter.activity.getApplicationContext(), GeneroaActivity.class);
        this.adapter.activity.startActivity(this.adapter.activity.intent);
    }
}
