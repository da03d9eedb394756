// Stands in for RxJava 2's ObservableSingleSingle (singleOrError) under its obfuscated name cr.r_2.
package cr;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class r_2<T> extends Single<T> {
    public final ObservableSource<T> source;

    public r_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        Observable.wrap(source).singleOrError().subscribe(observer);
    }
}
