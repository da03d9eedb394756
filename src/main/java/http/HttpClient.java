/*
 * Interceptors gather in a public list and a cache sits on a field of the Builder, and both are
 * copied into OkHttp's own builder when the client is constructed.
 */
package http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * OkHttp's client built from a Builder whose interceptors and cache it takes over.
 */
public class HttpClient extends OkHttpClient {

    public HttpClient(Builder builder) {
        super(builder.okHttpBuilder());
    }

    public static final class Builder {
        public final List<Interceptor> interceptors = new ArrayList<>();
        public Cache cache;

        OkHttpClient.Builder okHttpBuilder() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Interceptors are added in list order, which is the order OkHttp calls them in.
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            // If cache was never set it is null, and the client keeps no response cache.
            return builder.cache(cache);
        }
    }
}
