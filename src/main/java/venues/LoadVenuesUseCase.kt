package venues

import app.repository3.VenueRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase
import venuesdomain.LoadVenuesDomainBody

/**
 * Loads a venue component's categories and venues from the backend into the database; true once
 * they are stored.
 */
class LoadVenuesUseCase(
    private val _venuesRepository: VenueRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: LoadVenuesDomainBody): Single<Boolean> =
        applySchedulers(_venuesRepository.isVenueAvailable(body))
}
