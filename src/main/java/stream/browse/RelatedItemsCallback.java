package stream.browse;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ac;
import unnamed.h;
import unnamed.x;

class RelatedItemsCallback implements ResponseCallback {
	final DetailsActivity activity;

	RelatedItemsCallback(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String statusCode, String responseBody, HashMap<String, Object> responseHeaders) {
		x doc = h.a(responseBody);
		ArrayList<HashMap<String, Object>> nova = new ArrayList<>();

		// An article without an anchor or image still yields an item, with empty fields.
		for (ac article : doc.e("div#single_relacionados article")) {
			ac a = article.f("a");
			String link = a != null ? a.c("href") : "";

			ac img = article.f("img");
			String poster = img != null ? img.c("src") : "";
			String title = img != null ? img.c("alt") : "";

			String type = "Desconhecido";
			// Type comes only from the link path; any other path stays Desconhecido.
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
		// Each response replaces the seasonList adapter; a failure leaves it untouched.
		activity.seasonList.setAdapter(new RelatedItemsAdapter(activity, nova));
	}

	@Override
	public void onFailure(String statusCode, String responseBody) {

	}
}
