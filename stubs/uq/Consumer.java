// Stands in for io.reactivex.functions.Consumer under the name uq.Consumer.
package uq;

public interface Consumer<T> extends io.reactivex.functions.Consumer<T> {
}
