/*
 * Opens GeneroaActivity for one tapped YearAdapter entry, putting its "link" under extra key "a"
 * on the activity's shared intent.
 */
package stream.browse;

import android.content.Intent;
import android.view.View;

class GenreLinkClickListener implements View.OnClickListener {
    final YearAdapter section;
    private final int position;

    GenreLinkClickListener(final YearAdapter section, final int position) {
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.section.activity.intent.putExtra("a", this.section.items.get(this.position).get("link").toString());
        this.section.activity.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The order of putExtra, setFlags and setClass does not matter, since the intent is read
        // only when startActivity runs.
        this.section.activity.intent.setClass(this.section.activity.getApplicationContext(), GeneroaActivity.class);
        this.section.activity.startActivity(this.section.activity.intent);
    }
}
