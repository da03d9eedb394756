package venuesusecases

import app.repository3.VenueRepository
import app.rx.SchedulerProvider
import app.venues.VenuesCategoryWithCount
import io.reactivex.Flowable
import usecase.BaseUseCase
import xn.VenueFloorPlansDomainBody

/**
 * The stored venue categories of a venue component, each with its venue count; emits again
 * whenever the stored venues change.
 */
class ObserveDordeRexUseCase(
    private val _venuesRepository: VenueRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: VenueFloorPlansDomainBody): Flowable<List<VenuesCategoryWithCount>> =
        applySchedulers(_venuesRepository.getVenueFloorPlans(body))
}
