/*
 * Binds genre shortcut rows to a grid of cards, each showing a picture and a one-line title. The
 * rows are maps with "imagem" and "nome", plus "generos" and "link" for the click handler. The
 * fragment's loadImage draws the picture, and FavoritesClickListener decides where a tap leads.
 * GenreListCallback builds these rows from a scraped page.
 */
package stream.browse;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.HashMap;

public class FavoritesAdapter extends BaseAdapter {
	
	ArrayList<HashMap<String, Object>> items;
	final FavoritesFragmentActivity activity;
	
	public FavoritesAdapter(FavoritesFragmentActivity activity, final ArrayList items) {
		this.activity = activity;
		this.items = items;
	}
	
	
	public HashMap<String, Object> getRow(final int position) {
		return items.get(position);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return getRow(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		LayoutInflater inflater = activity.getActivity().getLayoutInflater();
		if (view == null) {
			view = inflater.inflate(R.layout.favorite_adapter, null);
		}
		CardView CardView = view.findViewById(R.id.CardView);
		FrameLayout FrameLayout = view.findViewById(R.id.FrameLayout);
		ImageView ImageView = view.findViewById(R.id.ImageView);
		LinearLayout LinearLayout1 = view.findViewById(R.id.LinearLayout1);
		TextView TvTitle = view.findViewById(R.id.TvTitle);

		 // The image URL is passed unchanged; an empty "imagem", as built when a genre link's
		 // style has no url(, still goes to loadImage.
		 activity.loadImage(ImageView, 15d, 30d, items.get(position).get("imagem").toString());
		TvTitle.setText(items.get(position).get("nome").toString());

		// Long names are cut to a single line ending in an ellipsis, so every card's title takes
		// one line.
		TvTitle.setMaxLines(1);
		TvTitle.setEllipsize(TextUtils.TruncateAt.END);
		// A listener per bind captures the position, so a recycled card opens the row it now
		// shows.
		ImageView.setOnClickListener(new FavoritesClickListener(this, position));
		return view;
	}
}
