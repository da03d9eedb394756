// Stands in for RxJava 2's FlowableMap under the obfuscated name ar.c_2: maps each item of the
// source; c(onNext, onError) = subscribe(onNext, onError).
package ar;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class c_2<T, R> extends Flowable<R> {
    public final Publisher<T> source;
    public final Function<? super T, ? extends R> mapper;

    public c_2(Publisher<T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Subscriber<? super R> subscriber) {
        Flowable.fromPublisher(source).map(mapper).subscribe(subscriber);
    }

    public Disposable c(Consumer<? super R> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }
}
