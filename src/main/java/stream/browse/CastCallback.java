/*
 * Handles the HTTP response for a DetailsActivity's cast data. It parses the body as JSON and
 * reads its "cast" field as a string holding a JSON array. Gson converts that string into a list
 * of maps, which a CastAdapter then shows on the activity's cast list.
 */
package stream.browse;

import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class CastCallback implements ResponseCallback {
    final DetailsActivity activity;
    
    CastCallback(DetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(String tag, String errmsg) {}
    
    @Override
    public void onSuccess(String tag, String result,
            HashMap<String, Object> headers) {
        JSONObject json;
        
        // If the body is not JSON or lacks "cast", a JSONException is thrown and swallowed, so the
        // list keeps whatever adapter it had before.
        try {
            json = new JSONObject(result);
            activity.castJson = json.getString("cast");
            activity.castItems = new Gson().fromJson(
                    activity.castJson, new CastTypeToken(CastCallback.this).getType());
            activity.castList.setAdapter(new CastAdapter(activity, activity.castItems));
        } catch (JSONException e) {
        }
    }
}
