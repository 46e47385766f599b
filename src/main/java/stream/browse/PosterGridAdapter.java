/*
 * Shows item maps from the list callbacks as poster_card views in a RecyclerView. The RecyclerView
 * overrides delegate to createHolder and bindHolder, which fill in the title, rating, type label
 * and poster and attach a PosterGridClickListener for the row. The adapter keeps the list it was
 * given, not a copy.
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

public class PosterGridAdapter extends RecyclerView.Adapter {
    ArrayList<HashMap<String, Object>> items;
    final HomeFragmentActivity activity;

    public PosterGridAdapter(HomeFragmentActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    public PosterGridHolder createHolder(ViewGroup parent, int type) {
        // Inflating with a null parent drops the layout's root params, so they are set explicitly
        // on the next line.
        View itemView = activity.getActivity().getLayoutInflater().inflate(R.layout.poster_card, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new PosterGridHolder(this, itemView);
    }

    public void bindHolder(PosterGridHolder holder, int position) {
        View v = holder.itemView;
        CardView cardView = v.findViewById(R.id.movie_card);
        TextView textViewTitulo = v.findViewById(R.id.movie_title);
        FrameLayout bgBlur = v.findViewById(R.id.movie_badge);
        ImageView imageViewPoster = v.findViewById(R.id.movie_poster);
        TextView textViewGenre = v.findViewById(R.id.movie_genre);
        TextView textViewTempo = v.findViewById(R.id.movie_rating);
        // On every bind the width is reset to WRAP_CONTENT, replacing the MATCH_PARENT width set
        // at creation.
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Each map must hold titulo, rating, tipo and imagem values, because toString is called on
        // them directly.
        textViewTitulo.setText(items.get(position).get("titulo").toString());
        textViewTempo.setText("\ud83d\udcab" + items.get(position).get("rating").toString());
        // Any tipo other than Filme, including Desconhecido, is labelled Série.
        if (items.get(position).get("tipo").toString().equals("Filme")) {
            textViewGenre.setText("Filme");
        } else {
            textViewGenre.setText("S\u00e9rie");
        }
        double widthRatio = 15.0;
        double heightRatio = 30.0;
        // A URL containing w185 has that segment swapped for original, e.g. ".../w185/a.jpg"
        // becomes ".../original/a.jpg"; other URLs pass through unchanged.
        boolean isTmdb = items.get(position).get("imagem").toString().contains("w185");
        activity.loadImage(imageViewPoster, widthRatio, heightRatio, isTmdb ?
                items.get(position).get("imagem").toString().replace("w185", "original") :
                items.get(position).get("imagem").toString());
        // The listener keeps the position from this bind, and a later bind of the holder replaces
        // it.
        imageViewPoster.setOnClickListener(new PosterGridClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PosterGridHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
