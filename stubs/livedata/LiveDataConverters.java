// Stands in for the toLiveData of a stream (stubs/rx/LiveDataKt.kt) under the renamed name
// livedata.LiveDataConverters: fromObservable hands on to rx.LiveDataKtKt.toLiveData, fromSingle does
// the same with the Single's one value.
package livedata;

import androidx.lifecycle.LiveData;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Single;
import rx.LiveDataKtKt;

public final class LiveDataConverters {
    private LiveDataConverters() {}

    public static <T> LiveData<T> fromObservable(Observable<T> source, BackpressureStrategy strategy) {
        return LiveDataKtKt.toLiveData(source, strategy);
    }

    public static <T> LiveData<T> fromSingle(Single<T> source) {
        return LiveDataKtKt.toLiveData(source.toObservable(), BackpressureStrategy.LATEST);
    }
}
