// Stands in for RxJava 2's ObservableDoAfterNext under its obfuscated name cr.d: passes each item
// on, then runs the consumer on it.
package cr;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

public final class d<T> extends Observable<T> {
    public final ObservableSource<T> source;
    public final Consumer<? super T> onAfterNext;

    public d(ObservableSource<T> source, Consumer<? super T> onAfterNext) {
        this.source = source;
        this.onAfterNext = onAfterNext;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable.wrap(source).doAfterNext(onAfterNext).subscribe(observer);
    }
}
