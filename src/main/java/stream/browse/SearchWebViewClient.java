package stream.browse;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SearchWebViewClient extends WebViewClient {
	final ExplreFragmentActivity activity;

	SearchWebViewClient(ExplreFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		String url = request.getUrl().toString();
		
		// Esquemas externos são ignorados e não abrem nada
		if (url.startsWith("intent://") || url.startsWith("market://") || 
		    url.startsWith("whatsapp://") || url.startsWith("tel:") || 
		    url.startsWith("mailto:")) {
			return true;
		}
		
		// Carrega a URL no WebView para mantê-la dentro do app
		view.loadUrl(url);
		return true;
	}
}
