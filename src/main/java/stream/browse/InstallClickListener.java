/*
 * Click listener on UpdateActivity that opens the link passed in the "apk" extra of the intent
 * that started the activity. It uses ACTION_VIEW, so the system picks an app that can handle the
 * URL.
 */
package stream.browse;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class InstallClickListener implements View.OnClickListener {
    final UpdateActivity activity;
    
    InstallClickListener(UpdateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View _view) {
        this.activity.intent.setAction(Intent.ACTION_VIEW);
        this.activity.intent.setData(Uri.parse(this.activity.getIntent().getStringExtra("apk")));
        this.activity.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(this.activity.intent);
    }
}
