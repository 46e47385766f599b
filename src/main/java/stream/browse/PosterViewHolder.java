package stream.browse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds only the item view; PosterAdapter finds the child views on each bind.
 */
public class PosterViewHolder extends RecyclerView.ViewHolder {
	final PosterAdapter adapter;
	public PosterViewHolder(PosterAdapter adapter, View v){
		super(v);
		this.adapter = adapter;
	}
}
