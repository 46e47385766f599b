/*
 * Shows a film's or series' cast as cards in a RecyclerView. Each item is a map holding "name",
 * "character" and an optional "profile_path". RecyclerView calls onCreateViewHolder, which goes
 * through createHolder to inflate a card, and onBindViewHolder, which goes through bindHolder to
 * fill it. bindHolder looks up the child views on every bind and keeps them in fields that all
 * rows share, so those fields hold only the views of the row bound last.
 */
package stream.browse;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class CastAdapter extends RecyclerView.Adapter {
	final DetailsActivity activity;
	ArrayList<HashMap<String,Object>> items;

	public CastAdapter(DetailsActivity activity, ArrayList<HashMap<String,Object>> items){
		this.activity = activity;
		this.items = items;
	}

	public CastViewHolder createHolder(ViewGroup parent, int viewType){
		// The layout is inflated with a null parent, so the root's XML layout params are dropped;
		// the next line supplies explicit ones.
		View view = activity.getLayoutInflater().inflate(R.layout.cast_container, null);
		view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		CastViewHolder holder = new CastViewHolder(this, view);
		return holder;
	}

	public void bindHolder(CastViewHolder holder, final int position){
		view = holder.itemView;

		castCard = view.findViewById(R.id.castContainer);
		nameText = view.findViewById(R.id.name_txt);
		characterText = view.findViewById(R.id.character_txt);
		photoImage = view.findViewById(R.id.image);
		// Each bind replaces the MATCH_PARENT width set at creation with WRAP_CONTENT.
		view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// Rows without a "profile_path" (missing or null) clear the photo a recycled row showed
		// before.
		if(items.get(position).get("profile_path") != null) {
			// The path value is appended to a fixed w500 image base, so "/abc.jpg" becomes that
			// base followed by "/abc.jpg".
			Glide.with(activity.getApplicationContext()).load(Uri.parse("https://image.tmdb.org/t/p/w500" + items.get(position).get("profile_path").toString())).into(photoImage);
		} else {
			Glide.with(activity.getApplicationContext()).clear(photoImage);
		}
		// "character" and "name" must be present and non-null, or toString throws a
		// NullPointerException.
		characterText.setText(items.get(position).get("character").toString());
		nameText.setText(items.get(position).get("name").toString());
	}

	@Override
	public int getItemCount(){
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
		bindHolder((CastViewHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
		return createHolder(parent, viewType);
	}

	/**
	 * These fields are overwritten on every bindHolder call and describe only the row bound last.
	 */
	private View view;
	private CardView castCard;
	private TextView nameText;
	private TextView characterText;
	private ImageView photoImage;
}
