/*
 * Turns a completed accept request into a MeetingAccepted event passed to the view model's
 * events.j, whatever the Boolean result is. Both live data objects go unchanged to
 * NetworkObserver.
 */
package app.syveno

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver

class MeetingAcceptedObserver(
    val viewModel: PelraVanViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData
) : NetworkObserver<Boolean>(networkLiveData, loadingLiveData) {

    override fun onValue(value: Boolean) {
        viewModel.events.j(PelraVanEvent.MeetingAccepted)
    }

}
