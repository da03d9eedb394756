/*
 * Pages the events of one category for the Paging library, keyed by each event's id. The first
 * page is the preloaded eventList when it has items, otherwise a fetch with a null key; each later
 * page is fetched with the last loaded event's id. Every fetch runs through the use case's
 * execute, and its observer is added to the shared compositeDisposable.
 */
package events

import androidx.paging.ItemKeyedDataSource
import com.quaderel.domain.event.model.EventDomainModel
import app.event.usecase2.RestFetchUseCase
import tq.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver

class EventPagingSource(
    val getEventsUseCase: RestFetchUseCase,
    val categoryId: Int,
    val eventList: List<EventDomainModel>,
    val compositeDisposable: CompositeDisposable
    ) : ItemKeyedDataSource<Int, EventDomainModel>() {
    /**
     * The id returned here comes back as searchParams.key in loadAfter and is sent as the second
     * argument of getEventsByCategory.
     */
    override fun getKey(item: EventDomainModel) = item.eventId

    override fun loadAfter(searchParams: LoadParams<Int>, myCallback: LoadCallback<EventDomainModel>) {
       val single = getEventsUseCase.execute(
           getEventsUseCase.galraToRepository.getEventsByCategory(
               categoryId,
               searchParams.key
           )
       )
       // On failure the stack trace is printed and myCallback is not called.
       val observer = ConsumerSingleObserver<List<EventDomainModel>>(
           { myCallback.onResult(it) },
           { it.printStackTrace() }
       )
       single.subscribe(observer)
       // ConsumerSingleObserver is itself a Disposable, so the container holds the running
       // request.
       compositeDisposable.add(observer)
    }

    override fun loadInitial(loadParams: LoadInitialParams<Int>, listCallback: LoadInitialCallback<EventDomainModel>) {
        // Only an empty preloaded list triggers a request, and its null key asks for the first
        // page.
        if (eventList.isEmpty()) {
            val single = getEventsUseCase.execute(
                getEventsUseCase.galraToRepository.getEventsByCategory(
                    categoryId,
                    null
                )
            )
            val observer = ConsumerSingleObserver<List<EventDomainModel>>(
                { listCallback.onResult(it) },
                { it.printStackTrace() }
            )
            single.subscribe(observer)
            compositeDisposable.add(observer)
        } else {
            listCallback.onResult(eventList)
        }
    }

    // Loading items before the first one is not supported.
    override fun loadBefore(searchParams: LoadParams<Int>, mySearchCallback: LoadCallback<EventDomainModel>) = Unit
}
