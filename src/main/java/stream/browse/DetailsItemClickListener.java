/*
 * Opens DetailsActivity for one tapped poster in a PosterRowAdapter row. It passes the entry's
 * "link" and a "type" extra through the shared detailsIntent of the adapter's activity.
 */
package stream.browse;

import android.content.Intent;
import android.view.View;

class DetailsItemClickListener implements View.OnClickListener {
    final PosterRowAdapter section;
    /**
     * Index into section.items, fixed at bind time and looked up only when the poster is tapped.
     */
    private final int position;

    DetailsItemClickListener(final PosterRowAdapter section, final int position) {
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String typeValue;
        // A tipo of exactly "Filme" sends "m", and anything else sends "tv". Both branches set the
        // same target class and link.
        if (this.section.items.get(this.position).get("tipo").toString().equals("Filme")) {
            this.section.activity.detailsIntent.setClass(this.section.activity.getContext().getApplicationContext(), DetailsActivity.class);
            this.section.activity.detailsIntent.putExtra("link", this.section.items.get(this.position).get("link").toString());
            typeValue = "m";
        } else {
            this.section.activity.detailsIntent.setClass(this.section.activity.getContext().getApplicationContext(), DetailsActivity.class);
            this.section.activity.detailsIntent.putExtra("link", this.section.items.get(this.position).get("link").toString());
            typeValue = "tv";
        }
        this.section.activity.detailsIntent.putExtra("type", typeValue);
        // setFlags replaces rather than adds, so flags left on the shared intent by earlier uses
        // are dropped before the start.
        this.section.activity.detailsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.section.activity.startActivity(this.section.activity.detailsIntent);
    }
}
