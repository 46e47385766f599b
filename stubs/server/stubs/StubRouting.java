// Stand-in for the network between the app and its servers: an OkHttp interceptor that sends every
// request to the StubServer on 127.0.0.1:<port>, keeping its path and query, and names the host the
// app asked for in the X-Original-Host header. Give it to the app through HttpClient's client field.
package stubs;

import okhttp3.Interceptor;
import okhttp3.Request;

public final class StubRouting {
    private StubRouting() {}

    public static Interceptor to(int port) {
        return chain -> {
            Request request = chain.request();
            return chain.proceed(request.newBuilder()
                    .url(request.url().newBuilder().scheme("http").host("127.0.0.1").port(port).build())
                    .header("X-Original-Host", request.url().host())
                    .build());
        };
    }
}
