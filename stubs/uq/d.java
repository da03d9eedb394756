// Stands in for io.reactivex.functions.Consumer under the name uq.d.
package uq;

public interface d<T> extends io.reactivex.functions.Consumer<T> {
}
