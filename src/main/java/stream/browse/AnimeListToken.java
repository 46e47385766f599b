/*
 * Subclasses Gson's TypeToken so that getType() yields ArrayList<HashMap<String, Object>> for
 * HomeDataCallback's anime list round trip.
 */
package stream.browse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class AnimeListToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final HomeDataCallback home;

    AnimeListToken(HomeDataCallback home) {
        this.home = home;
    }
}
