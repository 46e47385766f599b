/*
 * Turns an HTTP response into AnoActivity's year grid. Each matched link becomes a map with
 * "link", "imagem" and "ano" values, and the list goes to a YearAdapter shown two per row. The
 * loading layout is hidden at the end. onFailure does nothing, so a failed request leaves the
 * loading layout shown.
 */
package stream.browse;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Builds the year grid from the "a.btgenre" links in the page HTML.
 */
class AnoCallback implements ResponseCallback {
	final AnoActivity activity;

	AnoCallback(AnoActivity activity) {
		this.activity = activity;
	}

	@Override public void onSuccess(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
		try {
			Document doc = Jsoup.parse(_response);
				
				ArrayList<HashMap<String, Object>> listMap = new ArrayList<>();
				// One map per matching link, in document order, so the grid shows the years in
				// page order.
				for (Element link : doc.select("a.btgenre")) {
					String href = link.attr("href").trim();
					String style = link.attr("style");
					String imagem = "";
					// start skips the 4 chars of "url(", end is the next ")", and the quotes of
					// url('...') or url("...") are dropped. Any exception skips setting the adapter.
					if (style.contains("url(")) {
						int start = style.indexOf("url(") + 4;
						int end = style.indexOf(")", start);
						// E.g. url('a.jpg') gives 'a.jpg' between the bounds, then a.jpg once the
						// quotes go, and an unquoted url(a.jpg) gives a.jpg directly.
						imagem = style.substring(start, end).replaceAll("[\"']", "").trim();
					}

					String ano = "";
					// "ano" stays empty when the link has no matching child.
					Element tituloElement = link.selectFirst("xxx");
					if (tituloElement != null) {
						ano = tituloElement.text().trim();
					}

					HashMap<String, Object> itemMap = new HashMap<>();
					itemMap.put("link", href);
					itemMap.put("imagem", imagem);
					itemMap.put("ano", ano);
					listMap.add(itemMap);
				}
				
				// A fresh list is built for each response, so a second response replaces the grid
				// rather than adding to it.
				activity.gridView.setAdapter(new YearAdapter(activity,listMap));
				activity.gridView.setNumColumns(2);
				
		} catch(Exception e) {}
		
		// These run after the catch, so they also run when parsing failed.
		activity.contentLayout.setVisibility(View.VISIBLE);
		activity.emptyLayout.setVisibility(View.VISIBLE);
		activity.loadingLayout.setVisibility(View.GONE);
	}

	@Override public void onFailure(String _tag, String _message) {
	}
}
