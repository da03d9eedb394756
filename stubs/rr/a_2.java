// Stands in for kotlin.comparisons.ComparisonsKt (compareValues) under its obfuscated name rr.a_2.
package rr;

import kotlin.comparisons.ComparisonsKt;

public final class a_2 {
    private a_2() {}

    public static <T extends Comparable<?>> int b(T first, T second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
