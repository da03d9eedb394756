/*
 * Holds the admin panel's one-shot events and its network errors, each reachable under two names:
 * states returns the very events object and bookingsActions the very networkErrors object, so
 * observers of either name share one source.
 */
package app.adminpanel

import androidx.lifecycle.f0_2

import app.network.error.NetworkErrorLiveData
import app.ui.events.SingleEventLiveData

import tq.a_2

class AdminPanelViewModel : f0_2() {

    val disposables = a_2()
    val events = SingleEventLiveData<AdminPanelEvent>()
    val networkErrors = NetworkErrorLiveData()

    // Under the names the admin panel observes.
    val states get() = events
    val bookingsActions get() = networkErrors

    init {
        NetworkErrorLiveData()
    }

    override fun onCleared() {
        disposables.d()
    }

}
