// Stands in for RxJava 2's stream types under the renamed names in package reactive:
// typealiases, for the Kotlin files that use them (Room and Retrofit hand out the real types).
package reactive

typealias Flow<T> = io.reactivex.Flowable<T>
typealias MaybeSignal<T> = io.reactivex.Maybe<T>
typealias Single<T> = io.reactivex.Single<T>
typealias SingleSource<T> = io.reactivex.Single<T>
