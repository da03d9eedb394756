// Stands in for RxJava 2's ObservableSingleMaybe (singleElement) under its obfuscated name cr.q_2.
package cr;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public final class q_2<T> extends Maybe<T> {
    public final ObservableSource<T> source;

    public q_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        Observable.wrap(source).singleElement().subscribe(observer);
    }
}
