// Stands in for org.reactivestreams.Subscriber under its obfuscated name tt.b_2: f = onSubscribe,
// b = onError, c = onComplete.
package tt;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public interface b_2<T> extends Subscriber<T> {
    void f(c_2 subscription);

    void b(Throwable error);

    void c();

    @Override
    default void onSubscribe(Subscription subscription) {
        f(c_2.of(subscription));
    }

    @Override
    default void onError(Throwable error) {
        b(error);
    }

    @Override
    default void onComplete() {
        c();
    }
}
