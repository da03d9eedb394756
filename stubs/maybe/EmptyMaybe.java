// Stands in for RxJava 2's MaybeEmpty under the renamed name maybe.EmptyMaybe: instance is the real
// MaybeEmpty.INSTANCE, which completes without a value.
package maybe;

import io.reactivex.Maybe;
import io.reactivex.internal.operators.maybe.MaybeEmpty;

public final class EmptyMaybe {
    private EmptyMaybe() {}

    public static final Maybe<Object> instance = MaybeEmpty.INSTANCE;
}
