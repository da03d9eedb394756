/*
 * Keeps the timer screen's arguments and event streams across configuration changes, releasing its
 * subscriptions when cleared.
 */
package di.providers

import androidx.lifecycle.ViewModel
import app.network.error.NetworkErrorLiveData
import app.ui.events.SingleEventLiveData

class GamificationTimerViewModel : ViewModel() {
    val disposables = tq.a_2()
    val events = SingleEventLiveData<GamificationTimerEvent>()
    val stateEvents = NetworkErrorLiveData()

    /** The attendee and component of the timed meeting. */
    lateinit var args: GamificationTimerFragmentArgs
        private set

    /**
     * Must run before args is read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    fun setArgs(args: GamificationTimerFragmentArgs) {
        this.args = args
    }

    override fun onCleared() {
        disposables.d()
    }
}
