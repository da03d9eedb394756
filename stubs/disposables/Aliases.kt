// Stands in for RxJava 2's CompositeDisposable under the renamed name in package disposables.
package disposables

typealias DisposableBag = io.reactivex.disposables.CompositeDisposable
