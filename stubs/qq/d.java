// Stands in for io.reactivex.FlowableSubscriber under its obfuscated name qq.d, with the
// obfuscated subscriber names of tt.b_2.
package qq;

import io.reactivex.FlowableSubscriber;
import org.reactivestreams.Subscription;
import tt.b_2;
import tt.c_2;

public interface d<T> extends FlowableSubscriber<T>, b_2<T> {
    @Override
    default void onSubscribe(Subscription subscription) {
        f(c_2.of(subscription));
    }
}
