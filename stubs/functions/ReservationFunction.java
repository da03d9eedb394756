// Stands in for io.reactivex.functions.Function under the renamed name functions.ReservationFunction.
package functions;

public interface ReservationFunction<T, R> extends io.reactivex.functions.Function<T, R> {
}
