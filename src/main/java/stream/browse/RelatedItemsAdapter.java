/*
 * Binds each map to a poster card: a larger image variant, the title, a Filme or Série label and a
 * tap handler. RecyclerView calls onCreateViewHolder and onBindViewHolder, and these pass straight
 * on to createHolder and bindHolder. The view fields at the end are scratch slots that every bind
 * fills again, so they only describe the card being bound at that moment.
 */
package stream.browse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Poster grid for DetailsActivity. Each map needs "imagem", "titulo", "tipo" and "link" entries.
 */
public class RelatedItemsAdapter extends RecyclerView.Adapter {
	final DetailsActivity activity;
	ArrayList<HashMap<String,Object>> items;

	public RelatedItemsAdapter(DetailsActivity activity, ArrayList<HashMap<String,Object>> items){
		this.activity = activity;
		this.items = items;
	}

	public PosterViewHolder createHolder(ViewGroup parent, int viewType){
		// Inflated without a parent, so the layout root's parameters are dropped and are set by
		// hand on the next line.
		View view = activity.getLayoutInflater().inflate(R.layout.posters_container, null);
		view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		PosterViewHolder holder = new PosterViewHolder(this, view);
		return holder;
	}

	public void bindHolder(PosterViewHolder holder, final int position){
		view = holder.itemView;

		poster_container = view.findViewById(R.id.cardView);
		name_txt = view.findViewById(R.id.nome_txt);
		qualidade_layout = view.findViewById(R.id.qualidade_layout);
		image = view.findViewById(R.id.posterImage);
		qualidade_txt = view.findViewById(R.id.qualidade_txt);
		type_txt = view.findViewById(R.id.type_txt);
		// Every bind replaces the MATCH_PARENT width set at creation with WRAP_CONTENT.
		view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// Swaps every "w185" segment for "original", e.g. ".../w185/x.jpg" becomes
		// ".../original/x.jpg". The 15 and 30 go to showLoader unchanged.
		activity.showLoader(image,15,30,items.get(position).get("imagem").toString().replace("w185","original"));
		name_txt.setText(items.get(position).get("titulo").toString());

		// The quality label is hidden for every item.
		qualidade_txt.setVisibility(View.GONE);

		// Only the exact, case-sensitive "Filme" gives the movie label. Any other value, including
		// empty, shows "Série".
		if(items.get(position).get("tipo").toString().equals("Filme")){
			type_txt.setText("Filme");
		} else{
			type_txt.setText("Série");
		}

		// The listener captures the position at bind time, so it is set again on every bind.
		image.setOnClickListener(new RelatedItemClickListener(this, position));
	}

	@Override
	public int getItemCount(){
		// The adapter holds the caller's own list, not a copy, so the count follows changes the
		// caller makes to it.
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
		// The cast holds because createHolder only makes PosterViewHolder instances.
		bindHolder((PosterViewHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
		return createHolder(parent, viewType);
	}

	private View view;
	private CardView poster_container;
	private TextView name_txt;
	private FrameLayout qualidade_layout;
	private ImageView image;
	private TextView qualidade_txt;
	private TextView type_txt;
}
