// Stands in for the toLiveData of a stream with a backpressure strategy (stubs/rx/LiveDataKt.kt)
// under the renamed name livedata.RxLiveDataConverter: hands on to rx.LiveDataKtKt.toLiveData.
package livedata;

import androidx.lifecycle.LiveData;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import rx.LiveDataKtKt;

public final class RxLiveDataConverter {
    private RxLiveDataConverter() {}

    public static <T> LiveData<T> toLiveData(Observable<T> source, BackpressureStrategy strategy) {
        return LiveDataKtKt.toLiveData(source, strategy);
    }
}
