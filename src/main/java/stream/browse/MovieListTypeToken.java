package stream.browse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

// TypeToken para a lista de resultados do TMDB
class MovieListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
		/**
		 * Subclassing keeps the full list type for Gson; the callback field is never read.
		 */
		final TmdbSearchCallback callback;

		MovieListTypeToken(TmdbSearchCallback callback) {
			this.callback = callback;
		}
	}
