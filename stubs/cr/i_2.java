// Stands in for RxJava 2's ObservableElementAtSingle at index 0 (firstOrError) under the
// obfuscated name cr.i_2: a Single of the source's first item.
package cr;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class i_2<T> extends Single<T> {
    public final ObservableSource<T> source;

    public i_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        Observable.wrap(source).firstOrError().subscribe(observer);
    }
}
