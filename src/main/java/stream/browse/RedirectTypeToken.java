/*
 * Gson type token for HashMap<String, Object> that lets RedirectCallback read a JSON object into a
 * map. It keeps a reference to its creating callback.
 */
package stream.browse;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class RedirectTypeToken extends TypeToken<HashMap<String, Object>> {
    final RedirectCallback parent;
    
    RedirectTypeToken(RedirectCallback parent) {
        this.parent = parent;
    }
}
