/*
 * A Flowable whose subscription first lets the subclass emit to the subscriber through emitTo and
 * then delivers getValue() through onSuccess. The inner DeferredSubscription runs only emitTo and
 * delivers no final value.
 */
package rx.deferred;

import io.reactivex.Flowable;
import reactive.Subscriber;

public abstract class DeferredObservable<T> extends Flowable<T> {
    public abstract void emitTo(Subscriber<? super T> subscriber);

    public abstract T getValue();

    @Override
    public final void subscribeActual(Subscriber<? super T> subscriber) {
        emitTo(subscriber);
        subscriber.onSuccess(getValue());
    }

    public final class DeferredSubscription extends Flowable<T> {
        @Override
        public final void subscribeActual(Subscriber<? super T> subscriber) {
            DeferredObservable.this.emitTo(subscriber);
        }
    }
}
