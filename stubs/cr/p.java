// Stands in for RxJava 2's ObservableMap under its obfuscated name cr.p: maps each item of the
// source. p.a_2 is its observer, which wraps a downstream observer.
package cr;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;

public final class p<T, R> extends Observable<R> {
    public final ObservableSource<T> source;
    public final Function<? super T, ? extends R> function;

    public p(ObservableSource<T> source, Function<? super T, ? extends R> function) {
        this.source = source;
        this.function = function;
    }

    @Override
    protected void subscribeActual(Observer<? super R> observer) {
        source.subscribe(new a_2<T, R>(observer, function));
    }

    /**
     * Unlike RxJava's own map observer, this one offers no operator fusion, so a fuseable
     * upstream's queue is never used.
     */
    public static final class a_2<T, R> implements Observer<T>, Disposable {
        final Observer<? super R> downstream;
        final Function<? super T, ? extends R> mapper;
        Disposable upstream;
        boolean done;

        public a_2(Observer<? super R> downstream, Function<? super T, ? extends R> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            upstream = disposable;
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }
            R result;
            try {
                result = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper function returned a null value.");
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                upstream.dispose();
                onError(error);
                return;
            }
            downstream.onNext(result);
        }

        @Override
        public void onError(Throwable error) {
            // A second terminal error is dropped silently here, where RxJava hands it to
            // RxJavaPlugins.onError.
            if (done) {
                return;
            }
            done = true;
            downstream.onError(error);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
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
