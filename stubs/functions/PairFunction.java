// Stands in for io.reactivex.functions.BiFunction under the renamed name functions.PairFunction.
package functions;

public interface PairFunction<T1, T2, R> extends io.reactivex.functions.BiFunction<T1, T2, R> {
}
