// Stands in for io.reactivex.functions.Function under the name uq.e_2.
package uq;

public interface e_2<T, R> extends io.reactivex.functions.Function<T, R> {
}
