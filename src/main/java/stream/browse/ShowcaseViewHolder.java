/*
 * Holds one item view for PosterRowAdapter, together with a reference back to that adapter set
 * once at construction.
 */
package stream.browse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ShowcaseViewHolder extends RecyclerView.ViewHolder {
    final PosterRowAdapter section;

    public ShowcaseViewHolder(PosterRowAdapter section, View itemView) {
        super(itemView);
        this.section = section;
    }
}
