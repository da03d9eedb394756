// Stands in for io.reactivex.functions.Consumer under the renamed name functions.Consumer.
package functions;

public interface Consumer<T> extends io.reactivex.functions.Consumer<T> {
}
