// Stands in for okhttp3.OkHttpClient under its obfuscated name ss.t_2 (the real class is final):
// holds the real client built from a ss.t_2.a_2. t_2.a_2 stands in for OkHttpClient.Builder, with
// the builder's fields as the code sets them: c = interceptors, d = network interceptors,
// s = read timeout and t = write timeout (milliseconds).
package ss;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class t_2 {
    public final OkHttpClient client;

    public t_2(a_2 builder) {
        OkHttpClient.Builder real = new OkHttpClient.Builder()
                .readTimeout(builder.s, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.t, TimeUnit.MILLISECONDS);
        real.interceptors().addAll(builder.c);
        real.networkInterceptors().addAll(builder.d);
        this.client = real.build();
    }

    public static final class a_2 {
        public final List<Interceptor> c = new ArrayList<>();
        public final List<Interceptor> d = new ArrayList<>();
        public int s = ts.c_2.b();
        public int t = ts.c_2.b();
    }
}
