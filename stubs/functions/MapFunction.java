// Stands in for io.reactivex.functions.Function under the renamed name functions.MapFunction.
package functions;

public interface MapFunction<T, R> extends io.reactivex.functions.Function<T, R> {
}
