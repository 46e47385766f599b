/*
 * Click listener that calls finishAffinity on MainActivity. This finishes it and every activity
 * below it in the task that shares its affinity.
 */
package stream.browse;

import android.view.View;

class ExitAppClickListener implements View.OnClickListener {
    final MainActivity activity;
    
    ExitAppClickListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finishAffinity();
    }
}
