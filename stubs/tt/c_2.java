// Stands in for org.reactivestreams.Subscription under its obfuscated name tt.c_2.
package tt;

import org.reactivestreams.Subscription;

public interface c_2 extends Subscription {
    /** The given subscription as a c_2, wrapped when it is not one. */
    static c_2 of(Subscription subscription) {
        if (subscription instanceof c_2) {
            return (c_2) subscription;
        }
        return new c_2() {
            @Override public void request(long n) { subscription.request(n); }
            @Override public void cancel() { subscription.cancel(); }
        };
    }
}
