/*
 * Turns a page response of threads into view-model events. onNext posts MoreThreadsLoaded with the
 * response's isMore and minTimestamp, and onErrorHook posts Paused instead. The loading and error
 * live data and the mode go to NetworkObserver unchanged.
 */
package app.telvidor

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import bralavo.BralaVoPaginationMetaDomainModel

class ThreadLikeObserver(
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
