/*
 * Holds one poster_card view for PosterGridAdapter together with a reference back to the adapter
 * that created it.
 */
package stream.browse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PosterGridHolder extends RecyclerView.ViewHolder {
    final PosterGridAdapter adapter;

    public PosterGridHolder(PosterGridAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
