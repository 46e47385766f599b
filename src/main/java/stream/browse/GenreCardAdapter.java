/*
 * Feeds a RecyclerView of genre cards from a list of maps, one card per entry. onCreateViewHolder
 * inflates R.layout.item6 into a GenreCardViewHolder. The typed onBindViewHolder, reached through
 * the untyped override, sets the "nome" title, the card shape and the font, and loads "imagem" or
 * a bundled picture. It then attaches a GenreCardClickListener that reads the same items when
 * tapped.
 */
package stream.browse;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class GenreCardAdapter extends RecyclerView.Adapter {
    final HomeFragmentActivity activity;
    ArrayList<HashMap<String, Object>> items;

    public GenreCardAdapter(HomeFragmentActivity homeFragmentActivity, ArrayList arrayList) {
        this.activity = homeFragmentActivity;
        this.items = arrayList;
    }

    public GenreCardViewHolder onCreateGenreCardViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so RecyclerView layout params have to be set by hand right
        // after.
        View childView = this.activity.getActivity().getLayoutInflater().inflate(R.layout.item6, null);
        childView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new GenreCardViewHolder(this, childView);
    }

    public void onBindViewHolder(GenreCardViewHolder holder, final int pos) {
        View view = holder.itemView;
        CardView cardview = (CardView) view.findViewById(R.id.cardView17);
        RelativeLayout imagem = (RelativeLayout) view.findViewById(R.id.imagem);
        ImageView imagem2 = (ImageView) view.findViewById(R.id.imagem_genero);
        LinearLayout categoria = (LinearLayout) view.findViewById(R.id.categoria2);
        TextView titulo = (TextView) view.findViewById(R.id.texto_da_secao_);
        // Bind replaces the params set at create time with wrap width and match height, so this
        // line decides the card's final size.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
        titulo.setText(this.items.get(pos).get("nome").toString());
        // CardView's setRadius takes pixels, so the corner radius is 15 px whatever the screen
        // density.
        cardview.setRadius(15.0f);
        cardview.setCardElevation(0.0f);
        // The font asset is loaded again on every bind, and a missing file throws here because
        // this method catches nothing.
        titulo.setTypeface(Typeface.createFromAsset(this.activity.getContext().getAssets(), "fonts/touche_regular.ttf"), Typeface.BOLD);
        // Items without an "imagem" key, or with an empty one, fall back to the bundled drawable.
        // When the key is present, its value must be non-null.
        if (this.items.get(pos).containsKey("imagem") && !this.items.get(pos).get("imagem").toString().isEmpty()) {
            this.activity.loadImage(imagem2, 2.0d, 2.0d, this.items.get(pos).get("imagem").toString());
        } else {
            imagem2.setImageResource(R.drawable.nature);
        }
        titulo.setMaxLines(1);
        titulo.setEllipsize(TextUtils.TruncateAt.END);
        // Only the image reacts to taps. The listener keeps pos, so it acts on the entry that was
        // shown at bind time.
        imagem2.setOnClickListener(new GenreCardClickListener(this, pos));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds a GenreCardViewHolder.
        onBindViewHolder((GenreCardViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateGenreCardViewHolder(parent, viewType);
    }
}
