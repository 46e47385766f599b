/*
 * Captures the generic type ArrayList<HashMap<String,Object>> for Gson, which needs a subclass to
 * keep that type at runtime.
 */
package stream.browse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class ResponseTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
	final TmdbSearchCallback callback;

	ResponseTypeToken(TmdbSearchCallback callback) {
		this.callback = callback;
	}
}
