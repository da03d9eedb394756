/*
 * Turns loaded event lists into paged lists and publishes them through the DashboardViewModel's
 * channels. onValue drops empty lists and wraps each remaining one in a LivePagedList whose
 * EventPagingSourceFactory shares the view model's disposables. It then posts the result on
 * eventListsChannel. When the storage repository says the dashboard should be skipped, the flag is
 * marked, and a StartJoinEvent is posted if exactly one distinct event exists across all lists.
 * Success and error both end by posting Idle on stateChannel.
 */
package app.dashboard

import androidx.paging.LivePagedListBuilder
import app.event.list.PaginatedEventList
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.event.model.EventDomainModel
import events.EventPagingSourceFactory

class DashboardEventsObserver(
    private val viewModel: DashboardViewModel,
    networkLiveData: NetworkErrorLiveData?,
    loadingLiveData: NetworkErrorLiveData?,
    mode: NetworkObserverMode
) : NetworkObserver<DashboardState.EventListLoaded>(networkLiveData, loadingLiveData, mode) {

    override fun onValue(response: DashboardState.EventListLoaded) {
        with(viewModel) {
                val eventListsPaged =
                    response.eventsLists.filter { events -> events.events.isNotEmpty() }.map { eventList ->
                        val factory = EventPagingSourceFactory(
                            getEventsUseCase,
                            eventList.id,
                            eventList.events,
                            disposables
                        )
                        val config = pagedListConfig
                        val executor = l.a_2.w
                        if (config == null) {
                            throw IllegalArgumentException("PagedList.Config must be provided")
                        }
                        val paged = LivePagedListBuilder(factory, config).setFetchExecutor(executor).build()
                        PaginatedEventList(paged, eventList.title, eventList.id)
                    }

                eventListsChannel.j(DashboardState.PaginatedEventListLoaded(eventListsPaged))

                if (storageRepository.shouldSkipDashboard()) {
                    // The skip is marked before the single-event check, so it is used up even when
                    // no StartJoinEvent follows, for example when the lists hold two distinct
                    // events.
                    storageRepository.markDashboardSkipped()
                    // Distinct events across all lists, collected from the last list backwards
                    val events =  response.eventsLists
                        .foldRight(mutableSetOf<EventDomainModel>()) { eventList, acc ->
                            acc.addAll(eventList.events)
                            acc
                        }
                    if (events.size == 1) {
                        startJoinEventChannel.j(DashboardState.StartJoinEvent(events.first()))
                    }
                }
                stateChannel.j(DashboardState.Idle)
            }
        }

    /**
     * An error posts only Idle, so no list is published and the skip flag stays untouched.
     */
    override fun onErrorHook(error: Throwable) {
        viewModel.stateChannel.j(DashboardState.Idle)
    }
}
