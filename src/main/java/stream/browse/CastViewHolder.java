/*
 * Wraps a cast card view and keeps a reference to the CastAdapter that created it.
 */
package stream.browse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CastViewHolder extends RecyclerView.ViewHolder {
	final CastAdapter adapter;
	public CastViewHolder(CastAdapter adapter, View v){
		super(v);
		this.adapter = adapter;
	}
}
