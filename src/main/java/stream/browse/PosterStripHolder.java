/*
 * Holds one poster_card view for PosterStripAdapter together with a reference back to the adapter
 * that created it.
 */
package stream.browse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PosterStripHolder extends RecyclerView.ViewHolder {
    final PosterStripAdapter adapter;

    public PosterStripHolder(PosterStripAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
