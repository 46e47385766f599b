/*
 * Returns false for every navigation, so the series trailer WebView keeps each link inside itself.
 */
package stream.browse;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TvTrailerWebViewClient extends WebViewClient {
	final RelatedLoaderCallback callback;

	TvTrailerWebViewClient(RelatedLoaderCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		return false;
	}
}
