/*
 * Holds one poster view for MoviesAdapter. The views inside it are found again at every bind.
 */
package stream.browse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MovieViewHolder extends RecyclerView.ViewHolder {
    final MoviesAdapter adapter;

    public MovieViewHolder(MoviesAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
