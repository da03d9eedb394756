// Stands in for io.reactivex.functions.Function under the renamed name reactive.Function.
package reactive;

public interface Function<T, R> extends io.reactivex.functions.Function<T, R> {
}
