/*
 * Reads a venue component's stored venues from the repository, passed through the use case's
 * schedulers.
 */
package venues

import app.repository3.VenueRepository
import app.rx.SchedulerProvider
import com.quaderel.domain.venues.model.VenueDomainModel
import io.reactivex.Single
import usecase.BaseUseCase
import xn.VenuesDomainBody

/** The stored venues of a venue component, each with its category. */
class GetVenuesFromDBUseCase(
    private val _venuesRepository: VenueRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    /**
     * Repository result passed through BaseUseCase's applySchedulers.
     */
    fun execute(body: VenuesDomainBody): Single<List<VenueDomainModel>> =
        applySchedulers(_venuesRepository.getVenues(body))
}
