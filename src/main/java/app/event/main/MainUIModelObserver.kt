/*
 * Observes a Single of MainViewEvent through NetworkObserver, with both LiveData and the mode
 * passed up. On a value it sets the analytics event_id from the event given at construction, then
 * hands the value to postMainUIModel.
 */
package app.event.main

import analytics._firebaseAnalytics
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.event.model.EventDomainModel
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver

class MainUIModelObserver(
    private val event: EventDomainModel,
    private val viewModel: EventMainViewModel,
    cacheLiveData: NetworkErrorLiveData,
    networkLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : NetworkObserver<MainViewEvent>(cacheLiveData, networkLiveData, mode) {

    override fun onValue(mainUIModel: MainViewEvent) {
        // A null eventId sets the property to null.
        _firebaseAnalytics.setUserProperty(
            "event_id",
            event.eventId?.toString()
        )
        viewModel.postMainUIModel(mainUIModel)
    }
}
