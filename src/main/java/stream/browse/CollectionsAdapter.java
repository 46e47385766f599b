/*
 * Backs the collections ListView of LegendadosActivity, with one row per map in items. getView
 * reuses or inflates R.layout.item17 and shows the entry's "imagem" through the activity's
 * loadImage. It shows "nome" as a one-line title and attaches a CollectionClickListener to the
 * image, which reads the same list when tapped.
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

public class CollectionsAdapter extends BaseAdapter {
    final LegendadosActivity activity;
    ArrayList<HashMap<String, Object>> items;

    public CollectionsAdapter(LegendadosActivity legendadosActivity, ArrayList arrayList) {
        this.activity = legendadosActivity;
        this.items = arrayList;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it alter what the row shows on
     * its next bind.
     */
    public HashMap<String, Object> getItemMap(int position) {
        return this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemMap(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int pos, View child, ViewGroup parent) {
        LayoutInflater inflater = this.activity.getLayoutInflater();
        // Recycled rows skip inflation. The image, text, click listener and line limit are all set
        // again below, so nothing from the previous row carries over.
        if (child == null) {
            // The row is inflated without a parent, so layout params declared on the XML root are
            // not applied.
            child = inflater.inflate(R.layout.item17, null);
        }
        CardView cardpro = (CardView) child.findViewById(R.id.cardpro);
        FrameLayout frameLayout1 = (FrameLayout) child.findViewById(R.id.frameLayout1);
        ImageView imagem = (ImageView) child.findViewById(R.id.Imageview7);
        LinearLayout linearlayou = (LinearLayout) child.findViewById(R.id.videodownloader);
        TextView txtart = (TextView) child.findViewById(R.id.texto_descricao);
        this.activity.loadImage(imagem, 15.0d, 30.0d, this.items.get(pos).get("imagem").toString());
        txtart.setText(this.items.get(pos).get("nome").toString());
        // A new listener is attached on every bind and replaces the old one, which ties the click
        // to the position being bound now.
        imagem.setOnClickListener(new CollectionClickListener(this, pos));
        txtart.setMaxLines(1);
        txtart.setEllipsize(TextUtils.TruncateAt.END);
        return child;
    }
}
