// Stands in for kotlin.collections.CollectionsKt (collectionSizeOrDefault) under its obfuscated
// name pr.k_2.
package pr;

import java.util.Collection;

public final class k_2 {
    private k_2() {}

    /** The size of a collection, or the given default for any other iterable. */
    public static int q(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
