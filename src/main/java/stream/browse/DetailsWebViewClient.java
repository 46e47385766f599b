/*
 * WebView client for DetailsActivity that keeps all navigation inside the same WebView instead of
 * handing it to other apps.
 */
package stream.browse;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailsWebViewClient extends WebViewClient {
    final DetailsActivity activity;
    
    DetailsWebViewClient(DetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Links with these app or system schemes are swallowed. Returning true without loading
        // them means neither the WebView nor another app opens them.
        if (url.startsWith("intent://") ||
                url.startsWith("market://") ||
                url.startsWith("whatsapp://") ||
                url.startsWith("tel:") ||
                url.startsWith("mailto:")) {
            return true;
        }
        // Every other URL is loaded in this same view, and returning true tells the WebView the
        // request was handled here.
        view.loadUrl(url);
        return true;
    }
}
