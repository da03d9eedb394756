// Stands in for RxJava 2's MaybeJust under the renamed name maybe.JustMaybe: hands the value on
// through the real MaybeJust, which emits it and ends.
package maybe;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.internal.operators.maybe.MaybeJust;

public final class JustMaybe<T> extends Maybe<T> {
    private final Maybe<T> just;

    public JustMaybe(T value) {
        just = new MaybeJust<>(value);
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        just.subscribe(observer);
    }
}
