// Stands in for io.reactivex.functions.BiFunction under the renamed name uq.PairFunction.
package uq;

public interface PairFunction<T1, T2, R> extends io.reactivex.functions.BiFunction<T1, T2, R> {
}
