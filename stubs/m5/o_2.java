// Stands in for kotlin.collections.CollectionsKt (listOf, emptyList) under its obfuscated name m5.o_2.
package m5;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class o_2 {
    private o_2() {}

    public static <T> List<T> f(T element) {
        return CollectionsKt.listOf(element);
    }

    @SafeVarargs
    public static <T> List<T> g(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> m() {
        return CollectionsKt.emptyList();
    }
}
