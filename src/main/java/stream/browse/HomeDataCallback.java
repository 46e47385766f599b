package stream.browse;

import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Function;

import unnamed.fk;

/**
 * Fills four home lists from one page and binds them to their views. The field names differ from
 * the sections: animes go to recent, novelas to featured, doramas to releases and series to
 * genres.
 */
class HomeDataCallback implements RequestListener {
	final HomeFragmentActivity activity;

	HomeDataCallback(HomeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String url, String source, HashMap<String, Object> requestHeaders) {
		// Any exception ends the method silently. Lists already replaced may be left partly
		// filled, with no adapter set.
		try {
			unnamed.x document = unnamed.h.a(source);
			// New lists each load, so adapters from an earlier load keep their own lists.
			activity.recent = new ArrayList<>();
			activity.featured = new ArrayList<>();
			activity.releases = new ArrayList<>();
			activity.genres = new ArrayList<>();

			// Missing elements give "" instead of null, so adapters can call toString on every
			// key.
			Function<unnamed.ac, HashMap<String, Object>> parseArticle = article -> {
				HashMap<String, Object> map = new HashMap<>();
				String id = article.c("id");
				unnamed.ac imageElement = article.f("div.poster img");
				String image = imageElement != null ? imageElement.c("src") : "";
				unnamed.ac ratingElement = article.f("div.rating");
				String rating = ratingElement != null ? ratingElement.C() : "";
				unnamed.ac linkElement = article.f("div.poster a");
				String link = linkElement != null ? linkElement.c("href") : "";
				unnamed.ac titleElement = article.f("div.data h3 a");
				String title = titleElement != null ? titleElement.C() : "";
				unnamed.ac dateElement = article.f("div.data span");
				String date = dateElement != null ? dateElement.C() : "";
				// The type comes from the link path: "/trailer-m/" is "Filme", "/trailer-s/" is
				// "Série", anything else "Desconhecido".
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

			fk divAnime_sub = document.e("div#genre_animes article.item");
			for (unnamed.ac article : divAnime_sub) {
				activity.recent.add(parseArticle.apply(article));
			}

			fk divNovelas = document.e("div#genre_novelas article.item");
			for (unnamed.ac article : divNovelas) {
				activity.featured.add(parseArticle.apply(article));
			}

			fk divDoramas = document.e("div#genre_doramas-dramas-coreanos article.item");
			for (unnamed.ac article : divDoramas) {
				activity.releases.add(parseArticle.apply(article));
			}

			fk divSeries = document.e("div#dt-tvshows article.item");
			for (unnamed.ac article : divSeries) {
				activity.genres.add(parseArticle.apply(article));
			}

			// A Gson round trip gives new lists of new maps. Every value is a String, so each
			// comes back as a String.
			Gson gson = new Gson();
			activity.recent = gson.fromJson(gson.toJson(activity.recent), new AnimeListToken(this).getType());
			activity.featured = gson.fromJson(gson.toJson(activity.featured), new NovelaListToken(this).getType());
			activity.releases = gson.fromJson(gson.toJson(activity.releases), new DoramaListToken(this).getType());
			activity.genres = gson.fromJson(gson.toJson(activity.genres), new SeriesListToken(this).getType());
			activity.featuredRecycler.setAdapter(new PosterStripAdapter(activity, activity.recent));
			activity.popularRecycler.setAdapter(new PosterRowAdapter(activity, activity.featured));
			activity.releasesRecycler.setAdapter(new MoviesAdapter(activity, activity.releases));
			activity.genresRecycler.setAdapter(new PosterGridAdapter(activity, activity.genres));
			// The banner pager shows the same series list as genresRecycler.
			activity.viewPager.setAdapter(new BannerPagerAdapter(activity, activity.genres));
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.resultsLayout.setVisibility(View.GONE);
			return;
		} catch (Exception ignored) {
		}
	}

	@Override
	public void onFailure(String url, String message) {
	}
}
