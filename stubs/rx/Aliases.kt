// Stands in for RxJava 2's types under the renamed names in package rx: typealiases, for the
// Kotlin files that use them.
package rx

typealias DisposableContainer = io.reactivex.disposables.CompositeDisposable
typealias DisposableGroup = io.reactivex.disposables.CompositeDisposable
typealias Flow<T> = io.reactivex.Flowable<T>
typealias SingleSource<T> = io.reactivex.Single<T>
typealias MappedSource<T, R> = io.reactivex.internal.operators.single.SingleMap<T, R>
