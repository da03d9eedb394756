// Stands in for RxJava 2's Flowable operators under the renamed names in package flowable:
// MapFlowable is the real FlowableMap; FirstOrErrorSingle hands on to Flowable.firstOrError.
package flowable

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleObserver

typealias MapFlowable<T, R> = io.reactivex.internal.operators.flowable.FlowableMap<T, R>

/** The source's first item, or NoSuchElementException when it completes empty. */
class FirstOrErrorSingle<T>(private val source: Flowable<T>) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) = source.firstOrError().subscribe(observer)
}
