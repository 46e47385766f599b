package stream.browse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A subclass that keeps the full generic list type for Gson.
 */
class NovelaListToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final HomeDataCallback home;

    NovelaListToken(HomeDataCallback home) {
        this.home = home;
    }
}
