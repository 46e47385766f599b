/*
 * Gson type token that captures ArrayList<HashMap<String, Object>>, which CastCallback uses to
 * deserialize the cast array. It keeps a reference to the CastCallback that created it.
 */
package stream.browse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class CastTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final CastCallback parent;
    
    CastTypeToken(CastCallback parent) {
        this.parent = parent;
    }
}
