// Stands in for io.reactivex.functions.BiPredicate under its obfuscated name uq.c_2: b = test.
package uq;

import io.reactivex.functions.BiPredicate;

public interface c_2<T1, T2> extends BiPredicate<T1, T2> {
    boolean b(T1 first, T2 second) throws Exception;

    @Override
    default boolean test(T1 first, T2 second) throws Exception {
        return b(first, second);
    }
}
