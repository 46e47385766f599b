/*
 * Feeds a RecyclerView of movie and series posters from a list of maps. onCreateViewHolder
 * inflates R.layout.item into a MovieViewHolder. The typed onBindViewHolder, reached through the
 * untyped override, fills in the title, the rating, a "Filme" or "Série" label and the poster
 * image. It then attaches a MovieDetailsClickListener that reads the same items when tapped.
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

public class MoviesAdapter extends RecyclerView.Adapter {
    final HomeFragmentActivity activity;
    ArrayList<HashMap<String, Object>> items;

    public MoviesAdapter(HomeFragmentActivity homeFragmentActivity, ArrayList arrayList) {
        this.activity = homeFragmentActivity;
        this.items = arrayList;
    }

    public MovieViewHolder onCreateMovieViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params are set by hand on the next line.
        View childView = this.activity.getActivity().getLayoutInflater().inflate(R.layout.item, null);
        childView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MovieViewHolder(this, childView);
    }

    public void onBindViewHolder(MovieViewHolder holder, final int pos) {
        View view = holder.itemView;
        CardView cardview = (CardView) view.findViewById(R.id.card12);
        TextView titulo2 = (TextView) view.findViewById(R.id.titulo);
        FrameLayout shadow2 = (FrameLayout) view.findViewById(R.id.frameLayout4);
        ImageView imagem2 = (ImageView) view.findViewById(R.id.imagem2);
        TextView categoria2 = (TextView) view.findViewById(R.id.textView32);
        TextView rating2 = (TextView) view.findViewById(R.id.rating);
        // Bind replaces those params with wrap content in both directions, so this line decides
        // the final size.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        titulo2.setText(this.items.get(pos).get("titulo").toString());
        // The rating is shown after a fixed prefix, so a value of 7.5 is displayed as "💫7.5".
        rating2.setText("💫".concat(this.items.get(pos).get("rating").toString()));
        // Only an exact "Filme" gets that label, and every other tipo is labelled "Série".
        if (this.items.get(pos).get("tipo").toString().equals("Filme")) {
            categoria2.setText("Filme");
        } else {
            categoria2.setText("Série");
        }
        // This is the same rewrite the banner uses: each "w185" in the URL becomes "original", and
        // other URLs load unchanged.
        if (this.items.get(pos).get("imagem").toString().contains("w185")) {
            this.activity.loadImage(imagem2, 15.0d, 30.0d, this.items.get(pos).get("imagem").toString().replace("w185", "original"));
        } else {
            this.activity.loadImage(imagem2, 15.0d, 30.0d, this.items.get(pos).get("imagem").toString());
        }
        imagem2.setOnClickListener(new MovieDetailsClickListener(this, pos));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a MovieViewHolder.
        onBindViewHolder((MovieViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateMovieViewHolder(parent, viewType);
    }
}
