// Stands in for RxJava 2's ObservableDistinct under its obfuscated name cr.b_2: passes on each
// item whose key is not yet in the collection that the supplier makes.
package cr;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import java.util.Collection;
import java.util.concurrent.Callable;

public final class b_2<T, K> extends Observable<T> {
    public final ObservableSource<T> source;
    public final Function<? super T, K> keySelector;
    public final Callable<? extends Collection<? super K>> collectionSupplier;

    public b_2(ObservableSource<T> source, Function<? super T, K> keySelector,
               Callable<? extends Collection<? super K>> collectionSupplier) {
        this.source = source;
        this.keySelector = keySelector;
        this.collectionSupplier = collectionSupplier;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable.wrap(source).distinct(keySelector, collectionSupplier).subscribe(observer);
    }
}
