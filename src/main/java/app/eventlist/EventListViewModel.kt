/*
 * Holds the event list screen's dependencies and outputs: three injected use cases, a fixed paging
 * configuration, a LiveData for one event with its components, and a single-event LiveData that
 * delivers EventListState results. Connectivity tracking is built from the given Context, and
 * onCleared acts on the disposables container when the view model is destroyed.
 */
package app.eventlist

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ConnectivityLiveData
import app.domain.event.EventWithComponentsDomainModel
import app.ui.events.SingleEventLiveData
import app.event.usecase2.ObserveEventsUseCase
import app.event.usecase2.RestFetchUseCase
import app.event.usecase2.RestSyncUseCase

internal class EventListViewModel constructor(
    context: Context,
    val eventsUseCase: RestFetchUseCase,
    val eventsNearYouUseCase: RestSyncUseCase,
    val getEventUseCase: ObserveEventsUseCase
) : ViewModel() {

    /**
     * Pages hold 15 items and the first load is hinted at 15. Prefetching starts 15 items before
     * the end, and unloaded items get no null placeholders.
     */
    val _pagedListConfig = androidx.paging.PagedList.Config.Builder().setPageSize(15).setPrefetchDistance(15).setEnablePlaceholders(false).setInitialLoadSizeHint(15).build()

    val disposables = tq.a_2()
    val eventList: MutableLiveData<EventWithComponentsDomainModel> = MutableLiveData()
    val uiEvents = SingleEventLiveData<EventListState>()
    val resourceHelper = ConnectivityLiveData(context)

    override fun onCleared() {
        disposables.d()
    }
}
