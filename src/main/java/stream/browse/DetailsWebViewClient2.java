/*
 * WebView client bound to the details screen whose page-start and page-finish hooks only call the
 * base WebViewClient behaviour and add nothing of their own.
 */
package stream.browse;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailsWebViewClient2 extends WebViewClient {
	final DetailsActivity activity;

	DetailsWebViewClient2(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}
}
