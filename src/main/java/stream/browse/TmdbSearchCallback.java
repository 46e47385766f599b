/*
 * Handles the TMDB search reply for the current title and starts the follow-up lookups. It keeps
 * the results array on the activity both as JSON text and as a Gson-built list of maps. It then
 * takes the first hit to load its backdrop and find its id, and requests credits through
 * httpLoaderF and details with videos through httpLoaderE. The "type" extra picks movie endpoints
 * for "m" and tv endpoints for any other value. Finally it schedules a new ContentTimerTask on the
 * activity's timer.
 */
package stream.browse;

import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TmdbSearchCallback implements ResponseCallback {
	final DetailsActivity activity;

	TmdbSearchCallback(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String url, String response, HashMap<String, Object> headers) {
		if (activity.getIntent().getStringExtra("type").equals("m")) {
			try {
				JSONObject json = new JSONObject(response);
				JSONArray results = json.optJSONArray("results");

				// An empty or missing results array skips every follow-up request, so the backdrop
				// and credits are not loaded.
				if (results != null && results.length() > 0) {
					activity.resultsJson = results.toString();
					activity.resultItems = new Gson().fromJson(activity.resultsJson, new MovieListTypeToken(this).getType());

					HashMap<String, Object> item = activity.resultItems.get(0);

					if (item.containsKey("poster_path")) {
						item.get("poster_path");
					}

					if (item.containsKey("backdrop_path") && item.get("backdrop_path") != null) {
						// The backdrop_path value is appended after a slash to the original-size
						// image base.
						activity.showLoader(activity.backdropImage, 15, 30, "https://image.tmdb.org/t/p/original/" + item.get("backdrop_path").toString());
					}

					String id = "0";
					if (item.containsKey("id") && item.get("id") != null) {
						// Gson reads untyped JSON numbers as doubles, so an id of 550 arrives as
						// 550.0 and the replace turns "550.0" back into "550"; a missing id keeps
						// 0 in the request paths.
						id = String.valueOf(item.get("id")).replace(".0", "");
					}

					activity.httpLoaderF.send("GET", "https://api.themoviedb.org/3/movie/" + id + "/credits?api_key=YOUR_TMDB_API_KEY", "", activity.loaderCallbackF);
					activity.httpLoaderE.send("GET", "https://api.themoviedb.org/3/movie/" + id + "?api_key=YOUR_TMDB_API_KEY_2&language=pt-BR&append_to_response=videos", "", activity.loaderCallbackE);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Same flow as the movie branch, differing only in the type token and the tv paths.
			try {
				JSONObject json = new JSONObject(response);
				JSONArray results = json.optJSONArray("results");

				if (results != null && results.length() > 0) {
					activity.resultsJson = results.toString();
					activity.resultItems = new Gson().fromJson(activity.resultsJson, new ResponseTypeToken(this).getType());

					HashMap<String, Object> item = activity.resultItems.get(0);

					if (item.containsKey("poster_path")) {
						item.get("poster_path");
					}

					if (item.containsKey("backdrop_path") && item.get("backdrop_path") != null) {
						activity.showLoader(activity.backdropImage, 15, 30, "https://image.tmdb.org/t/p/original/" + item.get("backdrop_path").toString());
					}

					String id = "0";
					if (item.containsKey("id") && item.get("id") != null) {
						id = String.valueOf(item.get("id")).replace(".0", "");
					}

					activity.httpLoaderF.send("GET", "https://api.themoviedb.org/3/tv/" + id + "/credits?api_key=YOUR_TMDB_API_KEY", "", activity.loaderCallbackF);
					activity.httpLoaderE.send("GET", "https://api.themoviedb.org/3/tv/" + id + "?api_key=YOUR_TMDB_API_KEY_2&language=pt-BR&append_to_response=videos", "", activity.loaderCallbackE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Agendar atualização após carregar
		activity.timerTask = new ContentTimerTask(this);
		// Runs 1100 ms after every successful response, whatever the branch or parse outcome,
		// unless the screen is already destroyed and its timer cancelled.
		if (!activity.isDestroyed()) {
			activity.timer.schedule(activity.timerTask, 1100);
		}
	}

	@Override
	public void onFailure(String url, String error) {
		// Falha silenciosa
	}
}
