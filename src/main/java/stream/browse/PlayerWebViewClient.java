/*
 * When each page in the PlayerActivity WebView finishes loading, this re-runs the activity's
 * link-handler and fullscreen injections and stops the pull-to-refresh spinner. The injections
 * repeat for every page because a new page starts without the previous page's scripts.
 */
package stream.browse;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PlayerWebViewClient extends WebViewClient {
    final PlayerActivity activity;
    

    PlayerWebViewClient(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.injectLinkHandler();
        activity.refreshLayout.setRefreshing(false);
        activity.injectFullscreenHooks();
    }
}
