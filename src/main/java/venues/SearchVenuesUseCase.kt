package venues

import app.repository3.VenueRepository
import app.rx.SchedulerProvider
import com.quaderel.domain.venues.model.VenueDomainModel
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * The search of the venues of a component (VenuesSearchConfig) that SearchViewModel holds.
 */
class SearchVenuesUseCase(
    private val _venuesRepository: VenueRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 2) {

    /** The component's stored venues whose name or address holds the query. */
    fun search(searchQuery: String, componentId: Int): Single<List<VenueDomainModel>> =
        applySchedulers(_venuesRepository.searchVenues(searchQuery, componentId))
}
