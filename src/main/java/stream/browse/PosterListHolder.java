/*
 * Holds one poster_card view for PosterListAdapter together with a reference back to the adapter
 * that created it.
 */
package stream.browse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PosterListHolder extends RecyclerView.ViewHolder {
    final PosterListAdapter adapter;

    public PosterListHolder(PosterListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
