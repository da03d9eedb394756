// Stands in for kotlin.collections.ArraysKt (distinct) under its obfuscated name app.auth.keys.b_2.
package app.auth.keys;

import java.util.List;
import kotlin.collections.ArraysKt;

public final class b_2 {
    private b_2() {}

    @SafeVarargs
    public static <T> List<T> m(T... elements) {
        return ArraysKt.distinct(elements);
    }
}
