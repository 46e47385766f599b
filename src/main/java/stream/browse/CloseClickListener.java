/*
 * Click listener that finishes the DetailsActivity it was built with, returning to the activity
 * beneath it in the back stack.
 */
package stream.browse;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final DetailsActivity activity;
    
    CloseClickListener(DetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
