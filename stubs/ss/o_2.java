// Stands in for okhttp3.Headers under its obfuscated name ss.o_2 (the real class is final): holds
// real Headers. o_2.a_2 stands in for Headers.Builder: b(line) = addLenient, d() = build.
package ss;

import okhttp3.Headers;

public final class o_2 {
    public final Headers headers;

    public o_2(Headers headers) {
        this.headers = headers;
    }

    public static final class a_2 {
        private final Headers.Builder builder = new Headers.Builder();

        /** Adds a "name: value" line; a leading colon belongs to the name, and a line without one is a value with an empty name. */
        public a_2 b(String line) {
            int index = line.indexOf(':', 1);
            if (index != -1) {
                builder.addUnsafeNonAscii(line.substring(0, index), line.substring(index + 1).trim());
            } else if (line.startsWith(":")) {
                builder.addUnsafeNonAscii("", line.substring(1));
            } else {
                builder.addUnsafeNonAscii("", line);
            }
            return this;
        }

        public o_2 d() {
            return new o_2(builder.build());
        }
    }
}
