// Stands in for androidx.arch.core.util.Function (LiveData's Transformations) under the renamed name
// arch.ReservationFunction.
package arch;

public interface ReservationFunction<I, O> extends androidx.arch.core.util.Function<I, O> {
}
