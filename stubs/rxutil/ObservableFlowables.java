// Stands in for RxJava 2's Observable.toFlowable under the renamed name rxutil.ObservableFlowables.
package rxutil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

public final class ObservableFlowables {
    private ObservableFlowables() {}

    public static <T> Flowable<T> toFlowable(Observable<T> source, BackpressureStrategy strategy) {
        return source.toFlowable(strategy);
    }
}
