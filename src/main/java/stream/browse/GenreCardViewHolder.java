/*
 * Holds one genre card view for GenreCardAdapter. The views inside it are looked up again on each
 * bind rather than cached here.
 */
package stream.browse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GenreCardViewHolder extends RecyclerView.ViewHolder {
    final GenreCardAdapter adapter;

    public GenreCardViewHolder(GenreCardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
