/*
 * Handles the detail response for the item DetailsActivity shows, choosing a branch from the
 * intent's "type" extra. Films show their runtime and series show their season count. Both
 * branches set up the trailer WebView and pick a YouTube video key from "videos.results". With a
 * key they load an embed page into the WebView; without one, or on bad JSON, they hide the WebView
 * and show a message in infoText. A failed request changes nothing.
 */
package stream.browse;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RelatedLoaderCallback implements ResponseCallback {
	final DetailsActivity activity;

	RelatedLoaderCallback(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override public void onSuccess(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
		// The "type" extra must be set, or equals throws on null. Only "m" takes the film branch
		// and any other value falls to the series branch.
		if (activity.getIntent().getStringExtra("type").equals("m")) {
			// The WebView is looked up and stored on the activity again on every response.
			activity.detailWebView = (WebView) activity.findViewById(R.id.trailer_webview);
			
			// Configura o WebView
			WebSettings webSettings = activity.detailWebView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setDomStorageEnabled(true);
			// Lets the embedded player start media without a user tap, although the embed URL
			// itself asks for autoplay=0.
			webSettings.setMediaPlaybackRequiresUserGesture(false);
			
			// Configura o WebViewClient para manter links dentro no app
			activity.detailWebView.setWebChromeClient(new WebChromeClient());
			// TrailerWebViewClient returns false, so navigations stay inside this WebView.
			activity.detailWebView.setWebViewClient(new TrailerWebViewClient(this));
			
			try {
				JSONObject json = new JSONObject(_response);
				// A missing runtime gives 0, so the label reads "0 min".
				int i = json.optInt("runtime", 0);
				activity.lengthText.setText(String.valueOf(i).concat(" min"));
				
				String videoId = "";
				JSONObject videos = json.optJSONObject("videos");
				if (videos != null) {
					JSONArray results = videos.optJSONArray("results");
					if (results != null && results.length() > 0) {
						// The first pass takes the first YouTube entry whose type is Trailer or
						// Teaser, ignoring case. For example
						// [{site:Vimeo,type:Trailer},{site:YouTube,type:Teaser,key:b}] gives "b".
						for (int j = 0; j < results.length(); j++) {
							JSONObject video = results.getJSONObject(j);
							if ("YouTube".equalsIgnoreCase(video.optString("site")) && 
								("Trailer".equalsIgnoreCase(video.optString("type")) || 
								"Teaser".equalsIgnoreCase(video.optString("type")))) {
								videoId = video.optString("key", "");
								break;
							}
						}
						
						// The fallback takes the first YouTube entry of any type.
						// [{site:YouTube,type:Clip,key:a}] gives "a" here after the first pass
						// found nothing. A YouTube entry with no "key" leaves the ID empty.
						if (videoId.isEmpty()) {
							for (int j = 0; j < results.length(); j++) {
								JSONObject video = results.getJSONObject(j);
								if ("YouTube".equalsIgnoreCase(video.optString("site"))) {
									videoId = video.optString("key", "");
									break;
								}
							}
						}
					}
				}
				
				if (!videoId.isEmpty()) {
					// The key is appended directly after the embed path, so key "abc" gives
					// embed/abc followed by the player parameters.
					String embedUrl = "https://www.youtube.com/embed/" + videoId + 
						"?autoplay=0&rel=0&controls=1&showinfo=0&modestbranding=1&playsinline=1&enablejsapi=1";
					// The page has a black, full-height body with no scrolling and an iframe that
					// fills a container capped at 800px wide.
					String html = "<!DOCTYPE html>" +
						"<html>" +
						"<head>" +
						"<meta charset=\"UTF-8\">" +
						"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
						"<style>" +
						"body { margin: 0; padding: 0; background: #000; display: flex; justify-content: center; align-items: center; }" +
						".container { width: 100%; height: 100%; max-width: 800px; }" +
						"iframe { width: 100%; height: 100%; border: none; }" +
						"html, body { height: 100%; overflow: hidden; }" +
						"</style>" +
						"</head>" +
						"<body>" +
						"<div class=\"container\">" +
						"<iframe src=\"" + embedUrl + "\" frameborder=\"0\" allow=\"accelerometer; encrypted-media; gyroscope; picture-in-picture\" allowfullscreen></iframe>" +
						"</div>" +
						"</body>" +
						"</html>";
					
					// The HTML is loaded with the YouTube site as its base URL rather than as a
					// bare data URL. The WebView is then shown and infoText hidden.
					activity.detailWebView.loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "UTF-8", null);
					activity.detailWebView.setVisibility(View.VISIBLE);
					activity.infoText.setVisibility(View.GONE);
				} else {
					activity.detailWebView.setVisibility(View.GONE);
					activity.infoText.setVisibility(View.VISIBLE);
					activity.infoText.setText("Trailer não disponível");
				}
			} catch(JSONException e) {
				e.printStackTrace();
				activity.detailWebView.setVisibility(View.GONE);
				activity.infoText.setVisibility(View.VISIBLE);
				activity.infoText.setText("Erro ao carregar trailer");
			}
		}else{
			// Mirrors the film branch except for the length field and the client class.
			activity.detailWebView = (WebView) activity.findViewById(R.id.trailer_webview);
			
			// Configura o WebView
			WebSettings webSettings = activity.detailWebView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setDomStorageEnabled(true);
			webSettings.setMediaPlaybackRequiresUserGesture(false);
			
			activity.detailWebView.setWebChromeClient(new WebChromeClient());
			activity.detailWebView.setWebViewClient(new TvTrailerWebViewClient(this));
			
			try{
				JSONObject json = new JSONObject(_response);
				// A missing season count gives 0, shown as "0 Temporadas".
				int i = json.optInt("number_of_seasons", 0);
				activity.lengthText.setText(String.valueOf(i).concat(" Temporadas"));
				
				String videoId = "";
				JSONObject videos = json.optJSONObject("videos");
				if (videos != null) {
					JSONArray results = videos.optJSONArray("results");
					if (results != null && results.length() > 0) {
						for (int j = 0; j < results.length(); j++) {
							JSONObject video = results.getJSONObject(j);
							if ("YouTube".equalsIgnoreCase(video.optString("site")) && 
								("Trailer".equalsIgnoreCase(video.optString("type")) || 
								"Teaser".equalsIgnoreCase(video.optString("type")))) {
								videoId = video.optString("key", "");
								break;
							}
						}
						
						if (videoId.isEmpty()) {
							for (int j = 0; j < results.length(); j++) {
								JSONObject video = results.getJSONObject(j);
								if ("YouTube".equalsIgnoreCase(video.optString("site"))) {
									videoId = video.optString("key", "");
									break;
								}
							}
						}
					}
				}
				
				if (!videoId.isEmpty()) {
					String embedUrl = "https://www.youtube.com/embed/" + videoId + 
						"?autoplay=0&rel=0&controls=1&showinfo=0&modestbranding=1&playsinline=1&enablejsapi=1";
					String html = "<!DOCTYPE html>" +
						"<html>" +
						"<head>" +
						"<meta charset=\"UTF-8\">" +
						"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
						"<style>" +
						"body { margin: 0; padding: 0; background: #000; display: flex; justify-content: center; align-items: center; }" +
						".container { width: 100%; height: 100%; max-width: 800px; }" +
						"iframe { width: 100%; height: 100%; border: none; }" +
						"html, body { height: 100%; overflow: hidden; }" +
						"</style>" +
						"</head>" +
						"<body>" +
						"<div class=\"container\">" +
						"<iframe src=\"" + embedUrl + "\" frameborder=\"0\" allow=\"accelerometer; encrypted-media; gyroscope; picture-in-picture\" allowfullscreen></iframe>" +
						"</div>" +
						"</body>" +
						"</html>";
					
					activity.detailWebView.loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "UTF-8", null);
					activity.detailWebView.setVisibility(View.VISIBLE);
					activity.infoText.setVisibility(View.GONE);
				}else{
					activity.detailWebView.setVisibility(View.GONE);
					activity.infoText.setVisibility(View.VISIBLE);
					activity.infoText.setText("Trailer não disponível");
				}
			} catch(JSONException e) {
				e.printStackTrace();
				activity.detailWebView.setVisibility(View.GONE);
				activity.infoText.setVisibility(View.VISIBLE);
				activity.infoText.setText("Erro ao carregar trailer");
			}
		}
	}

	/**
	 * A failed request leaves every view as it was and shows no message.
	 */
	@Override public void onFailure(String _tag, String _message) {
	}
}
