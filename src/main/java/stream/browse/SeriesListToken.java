package stream.browse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A subclass so Gson sees the list's type arguments despite erasure.
 */
class SeriesListToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final HomeDataCallback home;

    SeriesListToken(HomeDataCallback home) {
        this.home = home;
    }
}
