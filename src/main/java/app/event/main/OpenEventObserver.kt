/*
 * On each loaded event it calls navigateToEvent with no transition extras and no source. The join,
 * component-load or prepare choice made there then applies, with loading and errors reported
 * through both LiveData.
 */
package app.event.main

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.event.model.EventDomainModel
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver

class OpenEventObserver(
    private val viewModel: EventMainViewModel,
    cacheLiveData: NetworkErrorLiveData,
    networkLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : NetworkObserver<EventDomainModel>(cacheLiveData, networkLiveData, mode) {

    override fun onValue(event: EventDomainModel) {
        viewModel.navigateToEvent(event, null, null)
    }
}
