package events

import androidx.paging.ItemKeyedDataSource
import com.quaderel.domain.event.model.EventDomainModel
import app.domain.event.GetEventsByLocationDomainBody
import app.event.usecase2.RestSyncUseCase
import tq.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver

/**
 * userCoordinates holds latitude first and longitude second, and is reused unchanged on every
 * request.
 */
class NearbyEventsPagingSource(val getEventsNearYouUseCase: RestSyncUseCase,
                               val userCoordinates: Pair<Double, Double>,
                               val eventList: List<EventDomainModel>,
                               val compositeDisposable: CompositeDisposable) : ItemKeyedDataSource<Int, EventDomainModel>() {

    /**
     * The event id of the last loaded item becomes the key passed to loadAfter.
     */
    override fun getKey(item: EventDomainModel) = item.eventId

    override fun loadAfter(searchParams: LoadParams<Int>, myCallback: LoadCallback<EventDomainModel>) {
        // The key, the last item's event id, is sent as the location body's lastEventId.
        val single = getEventsNearYouUseCase.execute(
            getEventsNearYouUseCase.galraToRepository.getEventsByLocation(
            GetEventsByLocationDomainBody(
                latitude = userCoordinates.first,
                longitude = userCoordinates.second,
                lastEventId = searchParams.key
            )
        ))
        val observer = ConsumerSingleObserver<List<EventDomainModel>>(
            { myCallback.onResult(it) },
            { it.printStackTrace() }
        )
        single.subscribe(observer)
        // Registered so that clearing the shared disposable cancels a request still in flight.
        compositeDisposable.add(observer)
    }

    override fun loadInitial(loadParams: LoadInitialParams<Int>, listCallback: LoadInitialCallback<EventDomainModel>) {
        // A preloaded list is handed over as the first page with no request. Only when it is empty
        // is the first page fetched, with no lastEventId.
        if (eventList.isEmpty()) {
            val single = getEventsNearYouUseCase.execute(
                getEventsNearYouUseCase.galraToRepository.getEventsByLocation(
                GetEventsByLocationDomainBody(
                    latitude = userCoordinates.first,
                    longitude = userCoordinates.second,
                    lastEventId = null
                )
            ))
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
