/*
 * Builds the related-titles list from a details page. Each article in the related section becomes
 * a map with title, image, link and a type label, and the resulting list goes to a new
 * RelatedItemsAdapter set on the activity's relatedList.
 */
package stream.browse;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

class RelatedItemsCallback implements ResponseCallback {
	final DetailsActivity activity;

	RelatedItemsCallback(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String statusCode, String responseBody, HashMap<String, Object> responseHeaders) {
		Document doc = Jsoup.parse(responseBody);
		ArrayList<HashMap<String, Object>> nova = new ArrayList<>();

		for (Element article : doc.select("div#single_relacionados article")) {
			Element a = article.selectFirst("a");
			String link = a != null ? a.attr("href") : "";

			Element img = article.selectFirst("img");
			String poster = img != null ? img.attr("src") : "";
			String title = img != null ? img.attr("alt") : "";

			// Type comes from the link path alone, checked movie first: "/trailer-m/" gives Filme,
			// "/trailer-s/" gives Série, and anything else, including a missing anchor with its
			// empty link, stays Desconhecido.
			String type = "Desconhecido";
			if (link.contains("/trailer-m/")) type = "Filme";
			else if (link.contains("/trailer-s/")) type = "Série";

			HashMap<String, Object> item = new HashMap<>();
			item.put("titulo", title);
			item.put("imagem", poster);
			item.put("link", link);
			item.put("tipo", type);
			nova.add(item);
		}

		Gson gson = new Gson();
		gson.toJson(nova);
		// Each response replaces the relatedList adapter; a failure leaves it untouched.
		activity.relatedList.setAdapter(new RelatedItemsAdapter(activity, nova));
	}

	@Override
	public void onFailure(String statusCode, String responseBody) {

	}
}
