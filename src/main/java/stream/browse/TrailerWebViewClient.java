/*
 * Returns false for every navigation, so the film trailer WebView loads each link itself instead
 * of handing it to another app.
 */
package stream.browse;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TrailerWebViewClient extends WebViewClient {
	final RelatedLoaderCallback callback;

	TrailerWebViewClient(RelatedLoaderCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		return false; // Mantém todos os links dentro do WebView
	}
}
