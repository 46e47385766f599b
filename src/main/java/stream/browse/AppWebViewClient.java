/*
 * Keeps navigation inside the WebView by reloading each requested URL there, except intent,
 * market, whatsapp, tel and mailto URLs, which are dropped.
 */
package stream.browse;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AppWebViewClient extends WebViewClient {
    final HomeFragmentActivity activity;
    AppWebViewClient(HomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.startsWith("intent://") || url.startsWith("market://") || url.startsWith("whatsapp://") || url.startsWith("tel:") || url.startsWith("mailto:")) {
            // links to external apps are ignored
        } else {
            view.loadUrl(url);
        }
        // Returning true claims every request, so navigation happens only through the loadUrl call
        // above.
        return true;
    }
}
