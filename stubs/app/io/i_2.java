// Stands in for okio.BufferedSource under its obfuscated name app.io.i_2: C = readUtf8LineStrict.
package app.io;

import java.io.IOException;
import okio.BufferedSource;

public interface i_2 extends BufferedSource {
    default String C(long limit) throws IOException {
        return readUtf8LineStrict(limit);
    }
}
