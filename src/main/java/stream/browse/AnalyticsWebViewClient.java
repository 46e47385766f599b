package stream.browse;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps ShaActivity's tag page inside its WebView and drops links with app-launching schemes.
 */
class AnalyticsWebViewClient extends WebViewClient {
    final ShaActivity activity;
    
    AnalyticsWebViewClient(ShaActivity activity) {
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
        // Returning true in both branches means the WebView never navigates on its own, so the
        // explicit loadUrl above is the only way its page changes.
        return true;
    }
}
