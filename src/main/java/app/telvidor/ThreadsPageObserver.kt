/*
 * Reports a page of the selected channel's threads to the view model.
 * BralaVoViewModel.loadThreadsPage subscribes it and adds it to the view model's disposables.
 * onNext posts MoreThreadsLoaded with the response's isMore and minTimestamp, and onErrorHook
 * posts Paused. The remaining arguments go on to NetworkObserver.
 */
package app.telvidor

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import bralavo.BralaVoPaginationMetaDomainModel

class ThreadsPageObserver(
    private val viewModel: BralaVoViewModel,
    loadingEvents: NetworkErrorLiveData,
    networkErrorEvents: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : NetworkObserver<BralaVoPaginationMetaDomainModel>(loadingEvents, networkErrorEvents, mode) {

    override fun onErrorHook(error: Throwable) {
        viewModel.navigationEvents.postEvent(BralaVoEvent.Paused)
    }

    override fun onNext(response: BralaVoPaginationMetaDomainModel) {
        val event = BralaVoEvent.MoreThreadsLoaded(response.isMore, response.minTimestamp)
        viewModel.navigationEvents.postEvent(event)
    }
}
