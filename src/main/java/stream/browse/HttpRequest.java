/*
 * Mutable description of one HTTP call. It holds the params and headers maps, the activity whose
 * UI thread receives the result, and the body mode. send hands the request to the HttpClient
 * singleton.
 */
package stream.browse;

import android.app.Activity;

import java.util.HashMap;

public class HttpRequest {
    private HashMap<String, Object> params   = new HashMap<>();
    private HashMap<String, Object> headers  = new HashMap<>();
    private Activity               activity;
    private int                    bodyMode  = 0;   // 0 = form, otherwise JSON

    
    
    public HttpRequest(Activity activity) {
        this.activity = activity;
    }
    
    /**
     * Returns the live map, not a copy, so callers add params by putting into it. The same maps
     * persist across repeated send calls on one instance.
     */
    public HashMap<String, Object> getParams() {
        return params;
    }
    
    public void send(String method, String urlString, String tag,
                     ResponseCallback callback) {
        HttpClient.getInstance().send(this, method, urlString, tag, callback);
    }
    
    public HashMap<String, Object> getHeaders() {
        return headers;
    }
    
    public Activity getActivity() {
        return activity;
    }
    
    public int getBodyMode() {
        return bodyMode;
    }
}
