// Stands in for io.reactivex.functions.BiFunction under its obfuscated name uq.b_2: c = apply.
package uq;

import io.reactivex.functions.BiFunction;

public interface b_2<T1, T2, R> extends BiFunction<T1, T2, R> {
    R c(T1 first, T2 second) throws Exception;

    @Override
    default R apply(T1 first, T2 second) throws Exception {
        return c(first, second);
    }
}
