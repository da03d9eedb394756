// Stands in for RxJava 2's stream types under their obfuscated or renamed names in package qq:
// typealiases to the real io.reactivex classes, for the Kotlin files that use them (Room and
// Retrofit hand out the real types).
package qq

typealias o_2<T> = io.reactivex.Single<T>
typealias SingleSource<T> = io.reactivex.Single<T>
typealias h<T> = io.reactivex.Observable<T>
typealias Flow<T> = io.reactivex.Flowable<T>
typealias MaybeSignal<T> = io.reactivex.Maybe<T>
typealias a_2 = io.reactivex.Completable
typealias n_2 = io.reactivex.Scheduler
