/*
 * Feeds ColecoesActivity's grid from a list of maps. Each map becomes a collection card whose
 * image is loaded through the activity's loadImage and whose name is kept to one ellipsized line.
 * A tap on the image goes to a CollectionItemClickListener that holds this adapter and the row
 * position. Every map needs "imagem" and "nome" values, and a missing one makes toString throw.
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

public class CollectionGridAdapter extends BaseAdapter {
  final ColecoesActivity activity;
  ArrayList<HashMap<String, Object>> items;
  public CollectionGridAdapter(ColecoesActivity activity,
      ArrayList<HashMap<String, Object>> items) {
    this.activity = activity;
    this.items = items;
  }
  
  public HashMap<String, Object> getItemMap(int i) {
    return items.get(i);
  }

  @Override
  public int getCount() {
    return items.size();
  }
  @Override
  public Object getItem(int index) {
    return getItemMap(index);
  }
  @Override
  public long getItemId(int position) {
    // Ids are plain positions, so they shift whenever the list changes.
    return position;
  }
  @Override
  public View getView(final int _position, View _view, ViewGroup _viewGroup) {
    LayoutInflater _inflater = activity.getLayoutInflater();
    // A recycled card is reused as it is, and every value below is set again, so a reused card
    // never keeps another row's image, text or listener.
    if (_view == null) {
      // Inflated with no parent, so the layout root's own layout parameters are not applied.
      _view = _inflater.inflate(R.layout.collection_card, null);
    }
    
      CardView layoutroot = _view.findViewById(R.id.cardpro);
      FrameLayout framelayout6 = _view.findViewById(R.id.frameLayout6);
      ImageView imageview1 = _view.findViewById(R.id.imageView1);
      LinearLayout linearlayout4 = _view.findViewById(R.id.videodownloader);
      TextView textview2 = _view.findViewById(R.id.texto_descricao);
      activity.loadImage(imageview1,
          15.0, 30.0, items.get(_position).get("imagem").toString());
      textview2.setText(items.get(_position).get("nome").toString());
      // The position is captured now, so the listener has to be replaced on every call for
      // recycled cards.
      imageview1.setOnClickListener(new CollectionItemClickListener(this, _position));
      textview2.setMaxLines(1);
      textview2.setEllipsize(TextUtils.TruncateAt.END);
    
    return _view;
  }
}
