// Stands in for io.reactivex.functions.Function under the name uq.Function.
package uq;

public interface Function<T, R> extends io.reactivex.functions.Function<T, R> {
}
