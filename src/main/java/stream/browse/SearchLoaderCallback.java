/*
 * Turns search result HTML into item maps and shows them through a new ExploreAdapter on the
 * activity's result list. Each "div.result-item article" yields eight string keys. A missing child
 * element gives an empty string instead of failing, and any exception shows a short toast.
 */
package stream.browse;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

class SearchLoaderCallback implements ResponseCallback {
	final ExplreFragmentActivity activity;

	SearchLoaderCallback(ExplreFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
		try {
			Document doc = Jsoup.parse(_response);
			
			ArrayList<HashMap<String, Object>> listMap = new ArrayList<>();
			for (Element article : doc.select("div.result-item article")) {
				// The type stays "" when the article has no thumbnail span.
				String modalidade = "";
				Element span = article.selectFirst("div.thumbnail span");
				if (span != null) {
					// "filme" is tested first, so a span containing both words becomes "filme".
					// For example "Série HD" lowercases to "série hd" and gives "serie", while
					// text with neither word gives "desconhecido".
					String texto = span.text().toLowerCase();
					if (texto.contains("filme")) modalidade = "filme";
					else if (texto.contains("série")) modalidade = "serie";
					else modalidade = "desconhecido";
				}

				// attr returns "" when the article has no id.
				String id = article.attr("id");

				Element img = article.selectFirst("div.thumbnail img");
				String imagem = (img != null) ? img.attr("src") : "";

				Element titleLink = article.selectFirst("div.title a");
				String titulo = (titleLink != null) ? titleLink.text() : "";
				String link = (titleLink != null) ? titleLink.attr("href") : "";

				Element rating = article.selectFirst("span.rating");
				String nota = (rating != null) ? rating.text() : "";

				Element year = article.selectFirst("span.year");
				String ano = (year != null) ? year.text() : "";

				Element desc = article.selectFirst("div.contenido p");
				String descricao = (desc != null) ? desc.text() : "";

				HashMap<String, Object> itemMap = new HashMap<>();
				itemMap.put("id", id);
				itemMap.put("titulo", titulo);
				itemMap.put("imagem", imagem);
				itemMap.put("rating", nota);
				itemMap.put("ano", ano);
				itemMap.put("descricao", descricao);
				itemMap.put("link", link);
				itemMap.put("tipo", modalidade);

				listMap.add(itemMap);
			}

			// Each successful response replaces the list's adapter with a fresh one, in document
			// order.
			activity.resultList.setAdapter(new ExploreAdapter(activity, listMap));
			
		} catch(final Exception e) {
			// Parsing errors are logged and then reported with a toast, leaving the previous
			// adapter in place.
			e.printStackTrace();
			// Mostra mensagem de erro se necessário
			if (activity.getContext().getApplicationContext() != null) {
				Toast.makeText(activity.getContext().getApplicationContext(), 
					"Erro ao processar resultados", 
					Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onFailure(String _requestTag, String _error) {
	}
}
