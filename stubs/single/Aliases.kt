// Stands in for RxJava 2's Single operators under the renamed names in package single:
// typealiases of the real operator classes, for the Kotlin files that use them.
package single

typealias DoOnSuccessSingle<T> = io.reactivex.internal.operators.single.SingleDoOnSuccess<T>
typealias CallableSingle<T> = io.reactivex.internal.operators.single.SingleFromCallable<T>
