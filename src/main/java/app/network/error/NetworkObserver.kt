/*
 * Connects a subscription's callbacks to network UI state. When d accepts a Disposable it sends
 * ShowLoading to the loading live data. On a value, a sends HideLoading and calls onValue. On an
 * error, b sends HideLoading, reports the error to the network live data by mode, then calls
 * onErrorHook. Either path ends in dispose. Both live data are held weakly, and one that has been
 * collected is simply skipped.
 */
package app.network.error

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.base.networkobserver.NetworkUIModel
import io.reactivex.exceptions.ProtocolViolationException
import io.reactivex.internal.disposables.DisposableHelper
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import qq.q_2
import io.reactivex.disposables.Disposable

@Suppress("unused")
abstract class NetworkObserver<T: Any> @JvmOverloads constructor(
    networkLiveData: NetworkErrorLiveData?,
    loadingScreenLiveData: NetworkErrorLiveData?,
    mode: NetworkObserverMode = NetworkObserverMode.ALL
) : q_2<T>, Disposable {

    /**
     * With weak references, the observer does not keep the live data reachable, and get()
     * returning null just skips that UI update.
     */
    val networkLiveData = WeakReference(networkLiveData)
    val loadingLiveData = WeakReference(loadingScreenLiveData)
    val mode = mode

    override fun a(t: T) {
        loadingLiveData.get()?.j(NetworkUIModel.HideLoading)
        onValue(t)
        // Disposes the upstream Disposable right after the first value has been handled.
        dispose()
    }

    override fun b(error: Throwable) {
        notifyError(error, mode)
        onErrorHook(error)
        dispose()
    }

    @Suppress("LeakingThis")
    val disposable = AtomicReference<Disposable>()

    override fun d(newDisposable: Disposable) {
        // compareAndSet from null accepts only the first Disposable, and ShowLoading is sent only
        // in that case.
        if (disposable.compareAndSet(null, newDisposable)) {
            loadingLiveData.get()?.j(NetworkUIModel.ShowLoading)
        } else {
            newDisposable.dispose()
            // A Disposable that arrives after dispose is dropped without a report. A second
            // subscription to a live observer is passed to jr.a_2.b as a
            // ProtocolViolationException.
            if (disposable.get() !== DisposableHelper.DISPOSED) {
                jr.a_2.b(
                    ProtocolViolationException(
                        "It is not allowed to subscribe with a(n) " + javaClass.name + " multiple times. " +
                                "Please create a fresh instance of " + javaClass.name + " and subscribe that to the target source instead."
                    )
                )
            }
        }
    }

    private fun notifyError(error: Throwable, mode: NetworkObserverMode) {
        loadingLiveData.get()?.j(NetworkUIModel.HideLoading)
        networkLiveData.get()?.postError(error, mode)
    }

    /**
     * onValue forwards to onNext by default, so a subclass can override either one. Overriding
     * onValue without calling super bypasses onNext.
     */
    @Suppress("UNUSED_PARAMETER")

    open fun onValue(value: T) = onNext(value)

    /** The value hook under the name some observers give it. */
    open fun onNext(value: T) { }

    @Suppress("UNUSED_PARAMETER")

    open fun onErrorHook(error: Throwable) { }

    /**
     * DisposableHelper.dispose stores the DISPOSED marker and disposes any Disposable it held.
     * isDisposed is true afterwards even if d was never called, and a Disposable passed to d later
     * is disposed without a report.
     */
    override fun dispose() {
        DisposableHelper.dispose(disposable)
    }

    override fun isDisposed(): Boolean {
        return disposable.get() === DisposableHelper.DISPOSED
    }
}
