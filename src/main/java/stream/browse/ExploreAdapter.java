/*
 * Binds a list of row maps to an explore list. Each row shows a poster, a title, a "Filme" or
 * "Série" label with the year, a description and a rating. Rows are read by the string keys
 * "imagem", "titulo", "tipo", "ano", "descricao" and "rating", so each map must hold all six with
 * non-null values or getView throws. A tap on the poster goes to ExploreClickListener, which reads
 * the same list back through this adapter's package-visible fields.
 */
package stream.browse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.HashMap;

public class ExploreAdapter extends BaseAdapter {

    ArrayList<HashMap<String, Object>> items;
    final ExplreFragmentActivity activity;

    /**
     * Keeps the caller's list reference, so changes the caller makes to it show up after
     * notifyDataSetChanged.
     */
    public ExploreAdapter(ExplreFragmentActivity activity, final ArrayList items) {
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
        // The position doubles as the id, so an id follows the slot rather than the row when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = activity.getActivity().getLayoutInflater();
        // Only a null view is inflated; a recycled view is reused, and every field below is
        // rebound, so no data from its earlier row stays.
        if (view == null) {
            view = inflater.inflate(R.layout.exlore_adapter, null);
        }
        CardView CardView = view.findViewById(R.id.CardView);
        Space SpaceText = view.findViewById(R.id.SpaceText);
        LinearLayout LinearLayout1 = view.findViewById(R.id.Payer);
        ImageView ImageView = view.findViewById(R.id.ImageView);
        TextView TvTitle = view.findViewById(R.id.TvTitle);
        TextView TvData = view.findViewById(R.id.TvData);
        TextView Rating = view.findViewById(R.id.Rating);
        TextView Description = view.findViewById(R.id.Description);



        // Every "w92" in the image URL is swapped for "original" before loading, e.g.
        // ".../w92/x.jpg" becomes ".../original/x.jpg".
        activity.showLoader(ImageView, 15d, 30d, items.get(position).get("imagem").toString().replace("w92", "original"));
        TvTitle.setText(items.get(position).get("titulo").toString());
        String Tipo;
        // Any "tipo" other than exactly "filme" gets the "Série" label, e.g. "Filme" with a
        // capital letter or "serie".
        if (items.get(position).get("tipo").toString().equals("filme")) {
            Tipo = "Filme";
            TvData.setText(Tipo.concat(" • ").concat(items.get(position).get("ano").toString()));
        } else {
            Tipo = "Série";
            TvData.setText(Tipo.concat(" • ").concat(items.get(position).get("ano").toString()));
        }

        Description.setText(items.get(position).get("descricao").toString());
        Rating.setText(items.get(position).get("rating").toString());
        // A new listener per bind captures this position, so a recycled view opens its current
        // row.
        ImageView.setOnClickListener(new ExploreClickListener(this, position));
        return view;
    }
}
