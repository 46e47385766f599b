/*
 * Singleton around one lazily built OkHttpClient. It turns an HttpRequest's params, headers and
 * body mode into an OkHttp request and enqueues it. HttpRequest.send calls send here, and the
 * response then flows through HttpCallback to the UI thread. Errors while building the request are
 * reported straight to the same ResponseCallback on the caller's thread.
 */
package stream.browse;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpClient {
    /**
     * Created on the first getInstance call; the synchronized method stops two threads from each
     * creating an instance.
     */
    private static HttpClient instance;
    
    protected OkHttpClient       client;
    
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }
    
    /**
     * Builds the OkHttpClient on the first send and reuses it afterwards, so all requests share
     * its connection pool and timeouts. The timeouts are 15 s to connect and 25 s for each read or
     * write.
     */
    private OkHttpClient buildClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            
            builder.connectTimeout(15_000, TimeUnit.MILLISECONDS);
            builder.readTimeout   (25_000, TimeUnit.MILLISECONDS);
            builder.writeTimeout  (25_000, TimeUnit.MILLISECONDS);
            
            client = builder.build();
        }
        return client;
    }
    
    public void send(HttpRequest request,
                     String      method,
                     String      url,
                     String      tag,
                     ResponseCallback callback) {
        
        Request.Builder rb = new Request.Builder();  // cria request
        Headers.Builder hb = new Headers.Builder();  // cabeçalhos
        
        /* cabeçalhos personalizados */
        if (request.getHeaders().size() > 0) {
            // Header values pass through String.valueOf, so a null value is sent as the text
            // "null".
            for (Map.Entry<String, Object> e : request.getHeaders().entrySet()) {
                hb.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        
        try {
            /* --------- body ---------- */
            RequestBody body;
            // Body mode 0 means form encoding; any other value sends the params as JSON.
            if (request.getBodyMode() == 0) { // FORM
                // For GET, params become query parameters appended to the URL. For example, params
                // {q=a b} add ?q=a%20b.
                if (method.equals("GET")) {
                    HttpUrl.Builder urlB;
                    try {
                        // HttpUrl.parse returns null for a malformed or non-HTTP URL. The
                        // resulting NullPointerException is rethrown with the URL in its message,
                        // so the catch below reports it through onFailure.
                        urlB = HttpUrl.parse(url).newBuilder();
                    } catch (NullPointerException npe) {
                        throw new NullPointerException("unexpected url: " + url);
                    }
                    if (request.getParams().size() > 0) {
                        for (Map.Entry<String, Object> e : request.getParams().entrySet()) {
                            urlB.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                        }
                    }
                    rb = rb.url(urlB.build())
                            .headers(hb.build())
                            .get();
                } else { // POST/PUT/…
                    // Any non-GET method in form mode sends the params as an
                    // application/x-www-form-urlencoded body, which is empty when there are no
                    // params.
                    FormBody.Builder fb = new FormBody.Builder();
                    if (request.getParams().size() > 0) {
                        for (Map.Entry<String, Object> e : request.getParams().entrySet()) {
                            fb.add(e.getKey(), String.valueOf(e.getValue()));
                        }
                    }
                    body = fb.build();
                    rb = rb.url(url)
                            .headers(hb.build())
                            .method(method, body);
                }
            } else { // JSON
                // In JSON mode the whole params map becomes the body. For GET, that body is not
                // used and the params are not added to the URL, because OkHttp does not allow a
                // body on GET.
                String json = new Gson().toJson(request.getParams());
                body = RequestBody.create(MediaType.parse("application/json"), json);
                if (!method.equals("GET")) {
                    rb = rb.url(url).headers(hb.build()).method(method, body);
                } else {
                    rb = rb.url(url).headers(hb.build()).get();
                }
            }
            
            // enqueue returns at once; the response later arrives in HttpCallback on an OkHttp
            // worker thread.
            buildClient().newCall(rb.build())
                    .enqueue(new HttpCallback(HttpClient.this, request, callback, tag));
        } catch (Exception ex) {
            // This failure is delivered on the thread that called send, not through runOnUiThread.
            callback.onFailure(tag, ex.getMessage());
        }
    }
}
