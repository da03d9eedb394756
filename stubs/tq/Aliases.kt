// Stands in for io.reactivex.disposables.Disposable under its obfuscated and renamed names
// (tq.b_2, tq.Disposable): typealiases, for the Kotlin files that use them (RxJava hands out the
// real type).
package tq

typealias b_2 = io.reactivex.disposables.Disposable
typealias Disposable = io.reactivex.disposables.Disposable
