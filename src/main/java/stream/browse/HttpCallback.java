/*
 * OkHttp callback for one request sent by HttpClient. Both outcomes are handed to the UI thread of
 * the request's activity, wrapped in a FailureRunnable or a SuccessRunnable together with the
 * caller's ResponseCallback and tag.
 */
package stream.browse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class HttpCallback implements Callback {
    final HttpClient client;
    
    private final HttpRequest       request;
    private final ResponseCallback  callback;
    private final String            tag;
    
    HttpCallback(HttpClient client, HttpRequest request, ResponseCallback callback, String tag) {
        this.client = client;
        this.request = request;
        this.callback = callback;
        this.tag = tag;
    }
    
    @Override
    public void onFailure(Call call, IOException e) {
        request.getActivity().runOnUiThread(new FailureRunnable(HttpCallback.this, callback, tag, e));
    }
    
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read on the network thread, which keeps this blocking I/O off the UI thread.
        // Callers receive the trimmed text, so leading and trailing whitespace never reaches them.
        String body = response.body().string().trim();
        request.getActivity().runOnUiThread(
                new SuccessRunnable(HttpCallback.this, response, callback, tag, body));
    }
}
