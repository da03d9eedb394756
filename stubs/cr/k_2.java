// Stands in for RxJava 2's ObservableFromPublisher under its obfuscated name cr.k_2.
package cr;

import io.reactivex.Observable;
import io.reactivex.Observer;
import org.reactivestreams.Publisher;

public final class k_2<T> extends Observable<T> {
    public final Publisher<? extends T> source;

    public k_2(Publisher<? extends T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable.<T>fromPublisher(source).subscribe(observer);
    }
}
