package stream.browse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds only the item view; RelatedItemsAdapter finds the child views on each bind.
 */
public class PosterViewHolder extends RecyclerView.ViewHolder {
	final RelatedItemsAdapter adapter;
	public PosterViewHolder(RelatedItemsAdapter adapter, View v){
		super(v);
		this.adapter = adapter;
	}
}
