/*
 * Mirrors gr.a_2, but this class accepts input as a qq.d and relays to a tt.b_2 downstream.
 * request and cancel go up to the stored upstream, and c() or b() go down at most once, guarded by
 * done. f must accept an upstream before cancel or request are used, and queueSubscription is set
 * only when the upstream also implements f_2. offer always throws.
 */
package gr;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import qq.d;

import tt.c_2;

import xq.f_2;

public abstract class b_2<T, R> implements d<T>, f_2<R> {
    public final tt.b_2<? super R> downstream;
    public f_2<T> queueSubscription;
    public boolean done;
    public c_2 subscription;

    public b_2(tt.b_2<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void cancel() {
        this.subscription.cancel();
    }

    @Override
    public final void clear() {
        this.queueSubscription.clear();
    }

    @Override
    public final boolean isEmpty() {
        return this.queueSubscription.isEmpty();
    }

    @Override
    public final void c() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.c();
    }

    @Override
    public final void b(Throwable th) {
        // Once done is set, a later Throwable goes to jr.a_2.b, so downstream never gets a second
        // terminal call.
        if (this.done) {
            jr.a_2.b(th);
            return;
        }
        this.done = true;
        this.downstream.b(th);
    }

    @Override
    public final void f(c_2 upstream) {
        // Only the first non-null upstream passes SubscriptionHelper.validate. Downstream is then
        // handed this object, so its request and cancel calls go through here.
        if (SubscriptionHelper.validate(this.subscription, upstream)) {
            this.subscription = upstream;
            if (upstream instanceof f_2) {
                this.queueSubscription = (f_2) upstream;
            }
            this.downstream.f(this);
        }
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void request(long n) {
        this.subscription.request(n);
    }
}
