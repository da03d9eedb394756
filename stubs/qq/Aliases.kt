// Stands in for RxJava 2's stream types under their obfuscated names in package qq:
// typealiases to the real io.reactivex classes, for the Kotlin files that use them (Room and
// Retrofit hand out the real types).
package qq

typealias o_2<T> = io.reactivex.Single<T>
typealias h<T> = io.reactivex.Observable<T>
