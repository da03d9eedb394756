// Stands in for okhttp3.HttpUrl under its obfuscated name ss.p: j = the URL as a string.
// p.a_2 stands in for HttpUrl.Builder: h = scheme, e = host, a = addPathSegment, b() = build.
package ss;

import okhttp3.HttpUrl;

public final class p {
    public final HttpUrl url;
    public final String j;

    public p(HttpUrl url) {
        this.url = url;
        this.j = url.toString();
    }

    @Override
    public String toString() {
        return j;
    }

    public static final class a_2 {
        private final HttpUrl.Builder builder = new HttpUrl.Builder();

        public a_2 h(String scheme) {
            builder.scheme(scheme);
            return this;
        }

        public a_2 e(String host) {
            builder.host(host);
            return this;
        }

        public a_2 a(String pathSegment) {
            builder.addPathSegment(pathSegment);
            return this;
        }

        public p b() {
            return new p(builder.build());
        }
    }
}
