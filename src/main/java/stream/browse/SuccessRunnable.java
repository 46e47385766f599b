/*
 * Runs on the UI thread with an already-read response body. It copies the response headers into a
 * HashMap and passes the tag, body and headers to the ResponseCallback.
 */
package stream.browse;

import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.Response;

class SuccessRunnable implements Runnable {
    final HttpCallback parent;
    private final Response response;
    private final ResponseCallback callback;
    private final String tag;
    private final String body;
    
    SuccessRunnable(HttpCallback parent, Response response, ResponseCallback callback, String tag, String body) {
        this.parent = parent;
        this.response = response;
        this.callback = callback;
        this.tag = tag;
        this.body = body;
    }
    
    @Override
    public void run() {
        Headers respHeaders = response.headers();
        HashMap<String, Object> hdrMap = new HashMap<>();
        // names() lists each header name once, and get returns the last value for a name. Repeated
        // headers, such as several Set-Cookie lines, therefore keep only one entry.
        for (String n : respHeaders.names()) {
            hdrMap.put(n,
                    respHeaders.get(n) != null ? respHeaders.get(n) : "null");
        }
        callback.onSuccess(tag, body, hdrMap);
    }
}
