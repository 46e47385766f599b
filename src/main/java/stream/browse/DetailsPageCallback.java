package stream.browse;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ac;
import unnamed.h;
import unnamed.x;

class DetailsPageCallback implements ResponseCallback {
	final DetailsActivity activity;

	DetailsPageCallback(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String statusCode, String responseBody, HashMap<String, Object> responseHeaders) {
		// The intent's type extra picks the branch: "m" parses a movie page, "tv" a series page,
		// and anything else does nothing.
		if (activity.getIntent().getStringExtra("type").equals("m")) {
			try {
				x doc = h.a(responseBody);

				// --- Informações básicas
				String name = doc.e("h1").d() != null ? doc.e("h1").d().C() : "";
				String year = "";
				ac yearElement = doc.e("span.date").d();
				if (yearElement != null) {
					String yearText = yearElement.C();
					if (yearText.matches(".*\\d{4}.*")) {
						// The greedy prefix keeps the last four digits, so "Mar. 04, 2019" gives
						// "2019".
						year = yearText.replaceAll(".*(\\d{4}).*", "$1");
					}
				}

				// --- Link de assistir
				String link = "";
				ac iframe = doc.e("iframe.metaframe.rptss").d();
				if (iframe != null) {
					link = iframe.c("src");
				} else {
					// The fallback runs only with more than one match; then the first source
					// without youtube.com wins, and otherwise link stays empty.
					if (doc.e("iframe.rptss").size() > 1) {
						// Primeiro iframe que não seja do YouTube
						for (ac f : doc.e("iframe.rptss")) {
							String src = f.c("src");
							if (!src.contains("youtube.com")) {
								link = src;
								break;
							}
						}
					}
				}

				// --- Descrição
				String synopsis = doc.e("div.wp-content p").d() != null ? doc.e("div.wp-content p").d().C() : "";

				// --- Gêneros
				ArrayList<String> genresList = new ArrayList<>();
				for (ac g : doc.e("div.sgeneros a")) {
					genresList.add(g.C());
				}
				// For example ["Ação", "Drama"] becomes "Ação•Drama"; no genres give an empty
				// string.
				String genres = TextUtils.join("•", genresList);

				// --- Nota
				String rating = doc.e("span.dt_rating_vgs").d() != null ? doc.e("span.dt_rating_vgs").d().C() : "";

				// --- Poster
				String poster = doc.e("div.poster img").d() != null ? doc.e("div.poster img").d().c("src") : "";

				// --- Trailer
				String trailer = "";
				// The trailer is kept only for movies; the series item has no trailer key.
				ac youtubeIframe = doc.e("iframe.rptss[src*='youtube.com']").d();
				if (youtubeIframe != null) {
					trailer = youtubeIframe.c("src");
				}

				// --- Armazenar dados
				if (!link.isEmpty()) {
					// Without a player link the previous item stays in the list, and the reads of
					// index 0 below use it.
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

				}

				// --- Buscar o filme no TMDB
				activity.httpLoaderD.startRequest("GET", "https://api.themoviedb.org/3/search/movie?api_key=YOUR_TMDB_API_KEY&".concat("query=".concat(activity.itemsList.get((int) 0).get("nome").toString().concat("&".concat("year=".concat(activity.itemsList.get((int) 0).get("ano").toString().concat("&language=pt-BR")))))), "A", activity.loaderCallbackD);

				// --- Botão de play
				activity.playButton.setOnClickListener(new PlayOnClickListener(this));

				// --- Atualizar UI
				activity.yearText.setText(activity.itemsList.get((int) 0).get("ano").toString());
				// The same label view reads Duração for movies and Temporadas for series.
				activity.directorText.setText("Duração");
				activity.titleText.setText(activity.itemsList.get((int) 0).get("nome").toString());
				activity.subtitleText.setText(activity.itemsList.get((int) 0).get("generos").toString());
				activity.commentCount.setText(activity.itemsList.get((int) 0).get("descricao").toString());
				// Swaps the size segment, so a path containing w185 loads the original image
				// instead.
				activity.showLoader(activity.shareIcon, (double) 15, (double) 30, activity.itemsList.get((int) 0).get("poster").toString().replace("w185", "original"));
				activity.countryText.setText("\ud83d\udcab".concat(activity.itemsList.get((int) 0).get("nota").toString()));

			} catch (Exception e) {
				// Any exception skips the remaining updates and is only printed.
				e.printStackTrace();
			}
		} else if (activity.getIntent().getStringExtra("type").equals("tv")) {
			try {
				x doc = h.a(responseBody);

				// --- Informações básicas
				String name = doc.e("h1").d() != null ? doc.e("h1").d().C() : "";
				String year = "";
				ac yearElement = doc.e("span.date").d();
				if (yearElement != null) {
					String yearText = yearElement.C();
					if (yearText.matches(".*\\d{4}.*")) {
						year = yearText.replaceAll(".*(\\d{4}).*", "$1");
					}
				}

				// --- Link de assistir (player_url)
				String link = "";
				// For series the player link comes from this one iframe, with no fallback, and may
				// stay empty.
				ac iframe = doc.e("iframe[src*='player.fimoo.site']").d();
				if (iframe != null) {
					link = iframe.c("src");
				}

				// --- Descrição
				String synopsis = doc.e("div.wp-content p").d() != null ? doc.e("div.wp-content p").d().C() : "";

				// --- Gêneros
				ArrayList<String> genresList = new ArrayList<>();
				for (ac g : doc.e("div.sgeneros a")) {
					genresList.add(g.C());
				}
				String genres = TextUtils.join("•", genresList);

				// --- Poster
				String poster = doc.e("div.poster img").d() != null ? doc.e("div.poster img").d().c("src") : "";

				// --- Nota
				String rating = doc.e("span.dt_rating_vgs").d() != null ? doc.e("span.dt_rating_vgs").d().C() : "";

				// --- Armazenar dados
				activity.itemsList.clear();
				// Unlike movies, the series item is stored even when link is empty.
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
						+ name + "&first_air_date_year=" + year + "&language=pt-BR";
				// The search result is handled by loaderCallbackD, as in the movie branch.
				activity.httpLoaderD.startRequest("GET", searchUrl, "A", activity.loaderCallbackD);

				// --- Botão de play
				activity.playButton.setOnClickListener(new PlayFlagClickListener(this));

				// --- Atualizar UI
				activity.yearText.setText(year);
				activity.directorText.setText("Temporadas");
				activity.titleText.setText(name);
				activity.subtitleText.setText(genres);
				activity.commentCount.setText(synopsis);
				activity.showLoader(activity.shareIcon, (double) 15, (double) 30, poster.replace("w185", "original"));
				activity.countryText.setText("\ud83d\udcab".concat(rating));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A failed request leaves the details screen as it was.
	 */
	@Override
	public void onFailure(String statusCode, String responseBody) {

	}
}
