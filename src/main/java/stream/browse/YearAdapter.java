/*
 * Shows AnoActivity's year rows in the same card layout as the genre cards, with the "ano" value
 * as the title. A row with an "imagem" key loads that image, and a row without one shows the
 * bundled colecoes drawable. Taps go to GenreLinkClickListener with the row's position.
 */
package stream.browse;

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

public class YearAdapter extends BaseAdapter {
	
	ArrayList<HashMap<String, Object>> items;
	final AnoActivity activity;
	
	public YearAdapter(AnoActivity activity, final ArrayList items) {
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
		LayoutInflater inflater = activity.getLayoutInflater();
		if (view == null) {
			// Reuses the favorites card layout, so the same view ids apply here.
			view = inflater.inflate(R.layout.favorite_adapter, null);
		}
		CardView CardView = view.findViewById(R.id.CardView);
		FrameLayout FrameLayout = view.findViewById(R.id.FrameLayout);
		ImageView ImageView = view.findViewById(R.id.ImageView);
		LinearLayout LinearLayout1 = view.findViewById(R.id.LinearLayout1);
		TextView TvTitle = view.findViewById(R.id.TvTitle);
		TvTitle.setText(items.get(position).get("ano").toString());
		ImageView.setOnClickListener(new GenreLinkClickListener(this, position));
		// Tests for the key, not the value: a present but empty "imagem" still goes to loadImage,
		// and a null value would throw on toString.
		if (items.get(position).containsKey("imagem")) {
			activity.loadImage(ImageView, 15d, 30d, items.get(position).get("imagem").toString());
		} else {
			ImageView.setImageResource(R.drawable.colecoes);
		}
		return view;
	}
}
