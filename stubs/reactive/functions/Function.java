// Stands in for io.reactivex.functions.Function under the renamed name reactive.functions.Function.
package reactive.functions;

public interface Function<T, R> extends io.reactivex.functions.Function<T, R> {
}
