package stream.browse;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class IntentWebViewClient extends WebViewClient {
    final FavoritesFragmentActivity activity;
    
    IntentWebViewClient(FavoritesFragmentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();

        if (url.startsWith("intent://") || 
            url.startsWith("market://") || 
            url.startsWith("whatsapp://") || 
            url.startsWith("tel:") || 
            url.startsWith("mailto:")) {
            return true; // Bloqueia o acesso a intents específicos
        }
        
        // Continua a navegação interna da WebView
        view.loadUrl(url);
        // Returning true after loadUrl tells the WebView that the app handled the navigation
        // itself.
        return true;
    }
}
