// Stands in for RxJava 2's FlowableMap under the renamed name operators.MapFlowable: hands on to the
// real FlowableMap, which maps each item of the source.
package operators;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.flowable.FlowableMap;
import org.reactivestreams.Subscriber;

public final class MapFlowable<T, R> extends Flowable<R> {
    private final Flowable<R> mapped;

    public MapFlowable(Flowable<T> source, Function<? super T, ? extends R> function) {
        mapped = new FlowableMap<>(source, function);
    }

    @Override
    protected void subscribeActual(Subscriber<? super R> subscriber) {
        mapped.subscribe(subscriber);
    }
}
