/*
 * Feeds a ViewPager of banner pages built from a list of string-keyed maps, one page per entry.
 * instantiateItem inflates R.layout.slider, fills it from the entry's "titulo" and "imagem", and
 * wires BannerDetailsClickListener and PromoClickListener to it. The page view itself serves as
 * the key object, so destroyItem removes it directly and isViewFromObject compares by identity.
 * The listeners keep a reference to this adapter and read its activity and items when tapped.
 */
package stream.browse;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class BannerPagerAdapter extends PagerAdapter {
    final HomeFragmentActivity activity;
    Context context;
    /**
     * Entries are read by the keys "titulo", "imagem", "tipo" and "link", and each value goes
     * through toString, so a missing key throws a NullPointerException.
     */
    ArrayList<HashMap<String, Object>> items;

    /**
     * Inflates with the context the caller passes in. The list is stored by reference, so later
     * changes to it show up only after notifyDataSetChanged.
     */
    public BannerPagerAdapter(HomeFragmentActivity activity, Context context, ArrayList arrayList) {
        this.activity = activity;
        this.context = context;
        this.items = arrayList;
    }

    /**
     * Inflates with the application context taken from activity.getContext() instead of a context
     * supplied by the caller.
     */
    public BannerPagerAdapter(HomeFragmentActivity activity, ArrayList arrayList) {
        this.activity = activity;
        this.context = activity.getContext().getApplicationContext();
        this.items = arrayList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned, so it can be removed from the
        // container as is.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The base class by default reports every page as unchanged, so pages that are already
        // built are not rebuilt when items change.
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is just the index, so position 2 gives "page 2".
        return "page ".concat(String.valueOf(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflates with attachToRoot set to false, so the view is added to the container only at
        // the end of this method.
        View container2 = LayoutInflater.from(this.context).inflate(R.layout.slider, container, false);
        RelativeLayout loading = (RelativeLayout) container2.findViewById(R.id.loading);
        ImageView bg = (ImageView) container2.findViewById(R.id.bg);
        RelativeLayout pro = (RelativeLayout) container2.findViewById(R.id.pro);
        LinearLayout categoria = (LinearLayout) container2.findViewById(R.id.categoria);
        LinearLayout avaliacao = (LinearLayout) container2.findViewById(R.id.avaliacao);
        LinearLayout ano = (LinearLayout) container2.findViewById(R.id.ano);
        LinearLayout duracao = (LinearLayout) container2.findViewById(R.id.duracao);
        LinearLayout elenco = (LinearLayout) container2.findViewById(R.id.elenco);
        ImageView logo = (ImageView) container2.findViewById(R.id.logo);
        LinearLayout recomendados = (LinearLayout) container2.findViewById(R.id.recomendados);
        LinearLayout watchlist = (LinearLayout) container2.findViewById(R.id.watchlist);
        LinearLayout favorito = (LinearLayout) container2.findViewById(R.id.favorito);
        LinearLayout assistir = (LinearLayout) container2.findViewById(R.id.videodownloader);
        TextView txtCategoria = (TextView) container2.findViewById(R.id.txtcategoria);
        TextView txtAno = (TextView) container2.findViewById(R.id.txtano);
        CardView titulo = (CardView) container2.findViewById(R.id.cardpro);
        TextView txtTitulo = (TextView) container2.findViewById(R.id.txttitulo);
        LinearLayout cardpro = (LinearLayout) container2.findViewById(R.id.pro3);
        LinearLayout oscarlayout = (LinearLayout) container2.findViewById(R.id.linearLayout2);
        ImageView oscar = (ImageView) container2.findViewById(R.id.imageView2);
        LinearLayout detalhes = (LinearLayout) container2.findViewById(R.id.detalhes);
        LinearLayout linearlayou = (LinearLayout) container2.findViewById(R.id.Tab4);
        LinearLayout btnnaoleupro = (LinearLayout) container2.findViewById(R.id.naoleupro);
        ImageView imgs = (ImageView) container2.findViewById(R.id.imgs);
        TextView avaliacao2 = (TextView) container2.findViewById(R.id.texto_descricao);
        ImageView pro2 = (ImageView) container2.findViewById(R.id.pro2);
        TextView progress = (TextView) container2.findViewById(R.id.progress);
        // Any exception in this block is caught, and setup stops at the step that failed. The page
        // is still added and returned below, so the pager's count stays consistent.
        try {
            // configure sets corner radius 35, a 2 px white stroke and fill 0, which as an ARGB
            // int is fully transparent.
            btnnaoleupro.setBackground(new PagerRoundedDrawable(this).configure(35, 2, Color.parseColor("#ffffff"), 0));
            detalhes.setBackground(new PagerRoundedBorderDrawable(this).configure(35, 2, Color.parseColor("#ffffff"), 0));
            txtTitulo.setText(this.items.get(position).get("titulo").toString());
            // When the image URL contains "w185", each occurrence is replaced by "original", so
            // ".../w185/a.jpg" becomes ".../original/a.jpg". The same URL is loaded into both bg
            // and oscar.
            if (this.items.get(position).get("imagem").toString().contains("w185")) {
                this.activity.loadImage(bg, 15.0d, 30.0d, this.items.get(position).get("imagem").toString().replace("w185", "original"));
                this.activity.loadImage(oscar, 15.0d, 30.0d, this.items.get(position).get("imagem").toString().replace("w185", "original"));
            } else {
                this.activity.loadImage(bg, 15.0d, 30.0d, this.items.get(position).get("imagem").toString());
                this.activity.loadImage(oscar, 15.0d, 30.0d, this.items.get(position).get("imagem").toString());
            }
            // The listener captures this position, so the page keeps acting on that index even if
            // items changes later.
            detalhes.setOnClickListener(new BannerDetailsClickListener(this, position));
            btnnaoleupro.setOnClickListener(new PromoClickListener(this));
            // Each font is loaded from assets for every page that is built. A missing file throws,
            // and because that exception is caught, the remaining lines are skipped.
            txtAno.setTypeface(Typeface.createFromAsset(this.activity.getContext().getAssets(), "fonts/fon23.ttf"), Typeface.NORMAL);
            txtCategoria.setTypeface(Typeface.createFromAsset(this.activity.getContext().getAssets(), "fonts/en_light.ttf"), Typeface.BOLD);
            txtTitulo.setTypeface(Typeface.createFromAsset(this.activity.getContext().getAssets(), "fonts/bold.ttf"), Typeface.BOLD);
            // One line with a trailing ellipsis, so long text is cut at the end rather than
            // wrapping.
            txtTitulo.setMaxLines(1);
            txtTitulo.setEllipsize(TextUtils.TruncateAt.END);
            txtCategoria.setMaxLines(1);
            txtCategoria.setEllipsize(TextUtils.TruncateAt.END);
            txtAno.setMaxLines(1);
            txtAno.setEllipsize(TextUtils.TruncateAt.END);
        } catch (Exception e) {
        }
        // The page must be in the container before it is returned, because the view itself is the
        // key object.
        container.addView(container2);
        return container2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
