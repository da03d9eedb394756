// Stands in for RxJava 2's FlowableMap under the renamed name cr.MapFlowable: maps each item of
// the source.
package cr;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class MapFlowable<T, R> extends Flowable<R> {
    public final Publisher<T> source;
    public final Function<? super T, ? extends R> function;

    public MapFlowable(Publisher<T> source, Function<? super T, ? extends R> function) {
        this.source = source;
        this.function = function;
    }

    @Override
    protected void subscribeActual(Subscriber<? super R> subscriber) {
        Flowable.fromPublisher(source).map(function).subscribe(subscriber);
    }
}
