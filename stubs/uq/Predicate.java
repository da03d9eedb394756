// Stands in for io.reactivex.functions.Predicate under the renamed name uq.Predicate.
package uq;

public interface Predicate<T> extends io.reactivex.functions.Predicate<T> {
}
