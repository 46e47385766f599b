/*
 * Object exposed to page JavaScript in PlayerActivity. openDialog records the URL on the activity
 * and shows the download dialog for it.
 */
package stream.browse;

import android.webkit.JavascriptInterface;

public class PlayerJsBridge {
    final PlayerActivity activity;
    
    public PlayerJsBridge(PlayerActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openDialog(String url) {
        activity.currentUrl = url;
        // JavascriptInterface methods run on a WebView background thread, so the dialog is posted
        // to the UI thread.
        activity.runOnUiThread(() -> {
            activity.showDownloadDialog(activity.currentUrl);
        });
    }
}
