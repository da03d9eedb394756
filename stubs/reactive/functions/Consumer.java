// Stands in for io.reactivex.functions.Consumer under the renamed name reactive.functions.Consumer.
package reactive.functions;

public interface Consumer<T> extends io.reactivex.functions.Consumer<T> {
}
