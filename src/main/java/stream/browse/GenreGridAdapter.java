/*
 * Fills GeneroaActivity's grid with the genre results it has gathered, one poster, title and type
 * label per row. The items list is the activity's own list. GenreContentCallback appends to it
 * page by page and then calls notifyDataSetChanged, so the grid grows in place. Tapping a poster
 * opens DetailsActivity for that row.
 */
package stream.browse;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class GenreGridAdapter extends BaseAdapter {
    
    ArrayList<HashMap<String, Object>> items;
    final GeneroaActivity activity;
    
    public GenreGridAdapter(GeneroaActivity activity, final ArrayList items) {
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
            view = inflater.inflate(R.layout.genre_adapter, null);
        }
        ImageView ImageView = view.findViewById(R.id.imagem2);
        TextView name = view.findViewById(R.id.name);
        TextView type = view.findViewById(R.id.type);

        // Guards against a position past the end of the list; such a view is returned still
        // showing whatever it held before.
        if (position < items.size()) {
            // Every "w185" in the URL is swapped for "original" before loading.
            activity.loadImage(ImageView, 15d, 30d, items.get(position).get("imagem").toString().replace("w185", "original"));
            name.setText(items.get(position).get("titulo").toString());
            type.setText(items.get(position).get("tipo").toString());
            // The lambda reads items when tapped, so it sees the list as it is at that moment.
            ImageView.setOnClickListener(v -> {
                activity.shareIntent.setClass(activity.getApplicationContext(), DetailsActivity.class);
                activity.shareIntent.putExtra("link", items.get(position).get("link").toString());
                // Rows parsed as "Filme" open with type "m"; "Série" and "Desconhecido" rows both
                // open as "tv".
                activity.shareIntent.putExtra("type", items.get(position).get("tipo").toString().contains("Filme") ? "m":"tv");
                activity.shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(activity.shareIntent);
            });
        }
        return view;
    }
}
