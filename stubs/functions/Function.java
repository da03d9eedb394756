// Stands in for io.reactivex.functions.Function under the renamed name functions.Function.
package functions;

public interface Function<T, R> extends io.reactivex.functions.Function<T, R> {
}
