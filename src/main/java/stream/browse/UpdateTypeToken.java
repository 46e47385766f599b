/*
 * Gson type token for HashMap<String, Object> that UpdateCheckCallback uses to read the update
 * JSON into a map. It keeps a reference to that callback.
 */
package stream.browse;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class UpdateTypeToken extends TypeToken<HashMap<String, Object>> {
    final UpdateCheckCallback parent;
    
    UpdateTypeToken(UpdateCheckCallback parent) {
        this.parent = parent;
    }
}
