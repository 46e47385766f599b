/*
 * Holds one item view together with a reference back to the PosterAdapter that created it.
 */
package stream.browse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PosterHolder extends RecyclerView.ViewHolder {
    final PosterAdapter adapter;

    public PosterHolder(PosterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
