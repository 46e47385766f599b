package stream.browse;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps UpdateActivity's pages inside its WebView and drops links with app-launching schemes.
 */
class UpdateWebViewClient extends WebViewClient {
    final UpdateActivity activity;
    
    UpdateWebViewClient(UpdateActivity activity) {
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
        // True in both branches, so the WebView never navigates by itself, and loadUrl is the only
        // way its page changes.
        return true;
    }
}
