// Stands in for RxJava 2's ObservableOnErrorReturn under its obfuscated name cr.e_2: an error of
// the source becomes a last item, made by the function.
package cr;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

public final class e_2<T> extends Observable<T> {
    public final ObservableSource<T> source;
    public final Function<? super Throwable, ? extends T> valueSupplier;

    public e_2(ObservableSource<T> source, Function<? super Throwable, ? extends T> valueSupplier) {
        this.source = source;
        this.valueSupplier = valueSupplier;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable.wrap(source).onErrorReturn(valueSupplier).subscribe(observer);
    }
}
