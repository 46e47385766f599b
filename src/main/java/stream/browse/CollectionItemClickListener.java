/*
 * Click listener for one cell of a CollectionGridAdapter. It takes the "link" value of the item at
 * its fixed position and opens GeneroaActivity with that value as the "a" extra.
 */
package stream.browse;

import android.content.Intent;
import android.view.View;

class CollectionItemClickListener implements View.OnClickListener {
    final CollectionGridAdapter adapter;
    
    private final int position;
    
    CollectionItemClickListener(CollectionGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View _view) {
        // This reuses the activity's shared intent field, so extras set by earlier clicks stay on
        // it and only "a" is overwritten. position must still be a valid index into adapter.items.
        adapter.activity.intent.putExtra("a", adapter.items.get(position).get("link").toString());
        adapter.activity.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.activity.intent.setClass(adapter.activity.getApplicationContext(), GeneroaActivity.class);
        adapter.activity.startActivity(adapter.activity.intent);
    }
}
