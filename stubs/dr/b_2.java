// Stands in for RxJava 2's SingleDoAfterSuccess under its obfuscated name dr.b_2: passes the value
// on, then runs the consumer on it. b_2.a_2 is its observer, which wraps a downstream observer.
package dr;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public final class b_2<T> extends Single<T> {
    public final SingleSource<T> source;
    public final Consumer<? super T> onAfterSuccess;

    public b_2(SingleSource<T> source, Consumer<? super T> onAfterSuccess) {
        this.source = source;
        this.onAfterSuccess = onAfterSuccess;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new a_2<>(observer, onAfterSuccess));
    }

    public static final class a_2<T> implements SingleObserver<T>, Disposable {
        final SingleObserver<? super T> downstream;
        final Consumer<? super T> onAfterSuccess;
        Disposable upstream;

        public a_2(SingleObserver<? super T> downstream, Consumer<? super T> onAfterSuccess) {
            this.downstream = downstream;
            this.onAfterSuccess = onAfterSuccess;
        }

        /**
         * Unlike RxJava's observer, this one does not check for a second onSubscribe, so a
         * repeated call replaces upstream without disposing the old one.
         */
        @Override
        public void onSubscribe(Disposable disposable) {
            upstream = disposable;
            downstream.onSubscribe(this);
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
            try {
                onAfterSuccess.accept(value);
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                RxJavaPlugins.onError(error);
            }
        }

        @Override
        public void onError(Throwable error) {
            downstream.onError(error);
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
