/*
 * Builds the home screen from one fetched HTML page. A shared lambda parses the "article.item"
 * entries under four section ids into row maps. These go on the activity as recent (animes),
 * featured (novelas), releases (doramas) and genres (TV shows). Each list passes through a Gson
 * round trip and then goes to its recycler's adapter, and the TV show list also feeds the banner
 * pager. Only when all of this succeeds does the rows layout appear and the loading layout go.
 */
package stream.browse;

import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Function;

import org.jsoup.select.Elements;

class HomeDataCallback implements ResponseCallback {
	final HomeFragmentActivity activity;

	HomeDataCallback(HomeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String url, String source, HashMap<String, Object> requestHeaders) {
		try {
			org.jsoup.nodes.Document document = org.jsoup.Jsoup.parse(source);
			// Fresh lists for each response, so a second load does not append to the first.
			activity.recent = new ArrayList<>();
			activity.featured = new ArrayList<>();
			activity.releases = new ArrayList<>();
			activity.genres = new ArrayList<>();

			// Every field falls back to "" when its element is missing, so each map holds all
			// seven keys with non-null values.
			Function<org.jsoup.nodes.Element, HashMap<String, Object>> parseArticle = article -> {
				HashMap<String, Object> map = new HashMap<>();
				String id = article.attr("id");
				org.jsoup.nodes.Element imageElement = article.selectFirst("div.poster img");
				String image = imageElement != null ? imageElement.attr("src") : "";
				org.jsoup.nodes.Element ratingElement = article.selectFirst("div.rating");
				String rating = ratingElement != null ? ratingElement.text() : "";
				org.jsoup.nodes.Element linkElement = article.selectFirst("div.poster a");
				String link = linkElement != null ? linkElement.attr("href") : "";
				org.jsoup.nodes.Element titleElement = article.selectFirst("div.data h3 a");
				String title = titleElement != null ? titleElement.text() : "";
				org.jsoup.nodes.Element dateElement = article.selectFirst("div.data span");
				String date = dateElement != null ? dateElement.text() : "";
				// The type comes from the link path: "/trailer-m/" gives "Filme", "/trailer-s/"
				// gives "Série", and neither gives "Desconhecido". A link holding both is "Filme",
				// since that test runs first.
				String type = link.contains("/trailer-m/") ? "Filme" : link.contains("/trailer-s/") ? "Série" : "Desconhecido";
				map.put("id", id);
				map.put("imagem", image);
				map.put("rating", rating);
				map.put("titulo", title);
				map.put("data", date);
				map.put("link", link);
				map.put("tipo", type);
				return map;
			};

			// Sections go to fields by this fixed mapping, whatever the field names say: anime
			// entries land in recent and TV shows in genres.
			Elements divAnime_sub = document.select("div#genre_animes article.item");
			for (org.jsoup.nodes.Element article : divAnime_sub) {
				activity.recent.add(parseArticle.apply(article));
			}

			Elements divNovelas = document.select("div#genre_novelas article.item");
			for (org.jsoup.nodes.Element article : divNovelas) {
				activity.featured.add(parseArticle.apply(article));
			}

			Elements divDoramas = document.select("div#genre_doramas-dramas-coreanos article.item");
			for (org.jsoup.nodes.Element article : divDoramas) {
				activity.releases.add(parseArticle.apply(article));
			}

			Elements divSeries = document.select("div#dt-tvshows article.item");
			for (org.jsoup.nodes.Element article : divSeries) {
				activity.genres.add(parseArticle.apply(article));
			}

			// Serializing and parsing back yields new lists of new maps with the same string keys
			// and values. The token subclasses supply the generic type that Gson needs for this.
			Gson gson = new Gson();
			activity.recent = gson.fromJson(gson.toJson(activity.recent), new AnimeListToken(this).getType());
			activity.featured = gson.fromJson(gson.toJson(activity.featured), new NovelaListToken(this).getType());
			activity.releases = gson.fromJson(gson.toJson(activity.releases), new DoramaListToken(this).getType());
			activity.genres = gson.fromJson(gson.toJson(activity.genres), new SeriesListToken(this).getType());
			activity.featuredRecycler.setAdapter(new PosterStripAdapter(activity, activity.recent));
			activity.popularRecycler.setAdapter(new PosterRowAdapter(activity, activity.featured));
			activity.releasesRecycler.setAdapter(new MoviesAdapter(activity, activity.releases));
			activity.genresRecycler.setAdapter(new PosterGridAdapter(activity, activity.genres));
			// The banner pager gets the same genres list instance as genresRecycler's adapter.
			activity.viewPager.setAdapter(new BannerPagerAdapter(activity, activity.genres));
			activity.rowsLayout.setVisibility(View.VISIBLE);
			activity.loadingLayout.setVisibility(View.GONE);
			// On an exception anywhere above, control lands in the empty catch instead, and
			// neither layout changes visibility.
			return;
		} catch (Exception ignored) {
		}
	}

	@Override
	public void onFailure(String url, String message) {
	}
}
