/*
 * Supplies the Paging library with a new NearbyEventsPagingSource on each create() call, all
 * sharing the same use case, coordinates, preloaded list and disposable container. Unlike
 * EventPagingSourceFactory, it does not publish the created source anywhere.
 */
package events

import androidx.paging.DataSource
import com.quaderel.domain.event.model.EventDomainModel
import app.event.usecase2.RestSyncUseCase
import tq.CompositeDisposable

class NearbyEventsPagingSourceFactory(val getEventsNearYouUseCase: RestSyncUseCase,
                               val userCoordinates: Pair<Double, Double>,
                               val eventList: List<EventDomainModel>,
                               val compositeDisposable: CompositeDisposable) : DataSource.Factory<Int, EventDomainModel>() {

    override fun create(): DataSource<Int, EventDomainModel> {
        return NearbyEventsPagingSource(
            getEventsNearYouUseCase,
            userCoordinates,
            eventList,
            compositeDisposable
        )
    }
}
