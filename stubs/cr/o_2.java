// Stands in for RxJava 2's ObservableIgnoreElementsCompletable under its obfuscated name cr.o_2.
package cr;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public final class o_2<T> extends Completable {
    public final ObservableSource<T> source;

    public o_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Observable.wrap(source).ignoreElements().subscribe(observer);
    }
}
