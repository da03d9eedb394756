// Stands in for lifecycle-reactivestreams' toLiveData (LiveDataReactiveStreams.fromPublisher, not
// served here) under the name rx.toLiveData, for an Observable with a backpressure strategy: a
// LiveData that holds the stream's latest item while it has active observers, subscribing when
// it becomes active and disposing when it becomes inactive. An error of the stream is rethrown.
package rx

import androidx.lifecycle.LiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

fun <T> Observable<T>.toLiveData(strategy: BackpressureStrategy): LiveData<T> =
    object : LiveData<T>() {
        private val source = this@toLiveData.toFlowable(strategy)
        private var subscription: Disposable? = null

        override fun onActive() {
            subscription = source.subscribe({ postValue(it) }, { throw RuntimeException("LiveData does not handle errors", it) })
        }

        override fun onInactive() {
            subscription?.dispose()
            subscription = null
        }
    }
