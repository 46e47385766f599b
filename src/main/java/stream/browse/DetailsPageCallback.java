/*
 * Turns a fetched details page into the screen's data: it parses the HTML with Jsoup, extracts
 * title, year, player link, synopsis, genres, rating and poster, and stores them as the single map
 * in the activity's itemsList. The intent's "type" extra picks the branch, "m" for movies and "tv"
 * for series. The branches differ in how the player link is found, which TMDB search endpoint is
 * queried and which play listener is attached. After storing the item it sends the TMDB search
 * through httpLoaderD with loaderCallbackD, wires the play button and fills the text views and
 * poster.
 */
package stream.browse;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

class DetailsPageCallback implements ResponseCallback {
	final DetailsActivity activity;

	DetailsPageCallback(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String statusCode, String responseBody, HashMap<String, Object> responseHeaders) {
		// Any other type value matches neither branch, so the response is dropped without touching
		// itemsList or the views.
		if (activity.getIntent().getStringExtra("type").equals("m")) {
			try {
				Document doc = Jsoup.parse(responseBody);

				// --- Informações básicas
				String name = doc.select("h1").first() != null ? doc.select("h1").first().text() : "";
				String year = "";
				Element yearElement = doc.select("span.date").first();
				if (yearElement != null) {
					String yearText = yearElement.text();
					// The greedy leading .* makes the capture the last four-digit run, so "Mar.
					// 15, 2021" becomes "2021"; text without four digits in a row leaves year
					// empty, and that empty value also goes into the TMDB query.
					if (yearText.matches(".*\\d{4}.*")) {
						year = yearText.replaceAll(".*(\\d{4}).*", "$1");
					}
				}

				// --- Link de assistir
				String link = "";
				// A metaframe iframe wins; otherwise the loop runs only when two or more rptss
				// iframes exist and takes the first whose src lacks youtube.com, so a page with a
				// single non-metaframe rptss iframe yields an empty link.
				Element iframe = doc.select("iframe.metaframe.rptss").first();
				if (iframe != null) {
					link = iframe.attr("src");
				} else {
					if (doc.select("iframe.rptss").size() > 1) {
						// Primeiro iframe que não seja do YouTube
						for (Element f : doc.select("iframe.rptss")) {
							String src = f.attr("src");
							if (!src.contains("youtube.com")) {
								link = src;
								break;
							}
						}
					}
				}

				// --- Descrição
				String synopsis = doc.select("div.wp-content p").first() != null ? doc.select("div.wp-content p").first().text() : "";

				// --- Gêneros
				ArrayList<String> genresList = new ArrayList<>();
				for (Element g : doc.select("div.sgeneros a")) {
					genresList.add(g.text());
				}
				// For ["Ação", "Drama"] this gives "Ação•Drama"; a page with no genre links gives
				// an empty string.
				String genres = TextUtils.join("•", genresList);

				// --- Nota
				String rating = doc.select("span.dt_rating_vgs").first() != null ? doc.select("span.dt_rating_vgs").first().text() : "";

				// --- Poster
				String poster = doc.select("div.poster img").first() != null ? doc.select("div.poster img").first().attr("src") : "";

				// --- Trailer
				String trailer = "";
				// The trailer is the first rptss iframe pointing at youtube.com, the same kind of
				// frame the player-link loop skips.
				Element youtubeIframe = doc.select("iframe.rptss[src*='youtube.com']").first();
				if (youtubeIframe != null) {
					trailer = youtubeIframe.attr("src");
				}

				// --- Armazenar dados
				// As for series, the item is stored even without a player link, so the reads of
				// index 0 below always find this page's item.
				activity.itemsList.clear(); // Limpa a lista antes de adicionar
				HashMap<String, Object> item = new HashMap<>();
				item.put("player_url", link);
				item.put("nome", name);
				item.put("ano", year);
				item.put("descricao", synopsis);
				item.put("generos", genres);
				item.put("nota", rating);
				item.put("poster", poster);
				item.put("trailer", trailer);
				activity.itemsList.add(item);

				// --- Buscar o filme no TMDB
				activity.httpLoaderD.send("GET", "https://api.themoviedb.org/3/search/movie?api_key=YOUR_TMDB_API_KEY&".concat("query=".concat(Uri.encode(activity.itemsList.get(0).get("nome").toString()).concat("&".concat("year=".concat(activity.itemsList.get(0).get("ano").toString().concat("&language=pt-BR")))))), "A", activity.loaderCallbackD);

				// --- Botão de play
				activity.playButton.setOnClickListener(new PlayOnClickListener(this));

				// --- Atualizar UI
				activity.yearText.setText(activity.itemsList.get(0).get("ano").toString());
				activity.lengthLabel.setText("Duração");
				activity.titleText.setText(activity.itemsList.get(0).get("nome").toString());
				activity.subtitleText.setText(activity.itemsList.get(0).get("generos").toString());
				activity.synopsisText.setText(activity.itemsList.get(0).get("descricao").toString());
				// Swapping the size segment turns ".../w185/x.jpg" into ".../original/x.jpg"; a
				// URL without w185 is passed on unchanged.
				activity.showLoader(activity.posterImage, 15, 30, activity.itemsList.get(0).get("poster").toString().replace("w185", "original"));
				activity.ratingText.setText("\ud83d\udcab".concat(activity.itemsList.get(0).get("nota").toString()));

			} catch (Exception e) {
				// A failure in parsing or in any later step is only logged, and the steps after it
				// are skipped, so the views may be left partly filled.
				e.printStackTrace();
			}
		} else if (activity.getIntent().getStringExtra("type").equals("tv")) {
			try {
				Document doc = Jsoup.parse(responseBody);

				// --- Informações básicas
				String name = doc.select("h1").first() != null ? doc.select("h1").first().text() : "";
				String year = "";
				Element yearElement = doc.select("span.date").first();
				if (yearElement != null) {
					String yearText = yearElement.text();
					if (yearText.matches(".*\\d{4}.*")) {
						year = yearText.replaceAll(".*(\\d{4}).*", "$1");
					}
				}

				// --- Link de assistir (player_url)
				String link = "";
				// Series take the first iframe whose src contains the player host; without one,
				// player_url stays empty.
				Element iframe = doc.select("iframe[src*='player.fimoo.site']").first();
				if (iframe != null) {
					link = iframe.attr("src");
				}

				// --- Descrição
				String synopsis = doc.select("div.wp-content p").first() != null ? doc.select("div.wp-content p").first().text() : "";

				// --- Gêneros
				ArrayList<String> genresList = new ArrayList<>();
				for (Element g : doc.select("div.sgeneros a")) {
					genresList.add(g.text());
				}
				String genres = TextUtils.join("•", genresList);

				// --- Poster
				String poster = doc.select("div.poster img").first() != null ? doc.select("div.poster img").first().attr("src") : "";

				// --- Nota
				String rating = doc.select("span.dt_rating_vgs").first() != null ? doc.select("span.dt_rating_vgs").first().text() : "";

				// --- Armazenar dados
				activity.itemsList.clear();
				HashMap<String, Object> item = new HashMap<>();
				item.put("player_url", link);
				item.put("nome", name);
				item.put("ano", year);
				item.put("descricao", synopsis);
				item.put("generos", genres);
				item.put("poster", poster);
				item.put("nota", rating);

				activity.itemsList.add(item);

				// --- Buscar a série no TMDB
				String searchUrl = "https://api.themoviedb.org/3/search/tv?api_key=YOUR_TMDB_API_KEY&query="
						+ Uri.encode(name) + "&first_air_date_year=" + year + "&language=pt-BR";
				// The series search filters by first_air_date_year instead of year; an empty year
				// leaves that parameter blank.
				activity.httpLoaderD.send("GET", searchUrl, "A", activity.loaderCallbackD);

				// --- Botão de play
				activity.playButton.setOnClickListener(new PlayFlagClickListener(this));

				// --- Atualizar UI
				activity.yearText.setText(year);
				activity.lengthLabel.setText("Temporadas");
				activity.titleText.setText(name);
				activity.subtitleText.setText(genres);
				activity.synopsisText.setText(synopsis);
				activity.showLoader(activity.posterImage, 15, 30, poster.replace("w185", "original"));
				activity.ratingText.setText("\ud83d\udcab".concat(rating));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Failures are ignored, so the screen keeps whatever it showed before the request.
	 */
	@Override
	public void onFailure(String statusCode, String responseBody) {

	}
}
