// Stands in for RxJava 2's ObservableDoFinally under its obfuscated name cr.f_2: runs the action
// once the source ends or the subscription is disposed.
package cr;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Action;

public final class f_2<T> extends Observable<T> {
    public final ObservableSource<T> source;
    public final Action onFinally;

    public f_2(ObservableSource<T> source, Action onFinally) {
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable.wrap(source).doFinally(onFinally).subscribe(observer);
    }
}
