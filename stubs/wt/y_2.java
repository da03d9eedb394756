// Stands in for retrofit2.Retrofit under its obfuscated name wt.y_2 (the real class is final):
// holds a real Retrofit; b(service) = create. y_2.b_2 stands in for Retrofit.Builder, with the
// builder's fields as the code sets them: b = the client, d = converter factories, e = call
// adapter factories; a(url) = baseUrl, b() = build.
package wt;

import java.util.ArrayList;
import java.util.List;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class y_2 {
    public final Retrofit retrofit;

    public y_2(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T b(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public static final class b_2 {
        public ss.t_2 b;
        public final List<Converter.Factory> d = new ArrayList<>();
        public final List<CallAdapter.Factory> e = new ArrayList<>();
        private String baseUrl;

        public b_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public y_2 b() {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl);
            if (b != null) {
                builder.client(b.client);
            }
            for (Converter.Factory factory : d) {
                builder.addConverterFactory(factory);
            }
            for (CallAdapter.Factory factory : e) {
                builder.addCallAdapterFactory(factory);
            }
            return new y_2(builder.build());
        }
    }
}
