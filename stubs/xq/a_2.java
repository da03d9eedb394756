// Stands in for io.reactivex.internal.fuseable.ConditionalSubscriber under its obfuscated name
// xq.a_2, with the obfuscated subscriber names of tt.b_2.
package xq;

import io.reactivex.internal.fuseable.ConditionalSubscriber;
import org.reactivestreams.Subscription;
import tt.b_2;
import tt.c_2;

public interface a_2<T> extends ConditionalSubscriber<T>, b_2<T> {
    @Override
    default void onSubscribe(Subscription subscription) {
        f(c_2.of(subscription));
    }
}
