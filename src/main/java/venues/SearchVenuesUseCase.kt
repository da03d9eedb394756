package venues

import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * The search of the venues of a component (VenuesSearchConfig) that SearchViewModel holds; the view model as it stands
 * calls no member of it, so it carries only its schedulers.
 */
class SearchVenuesUseCase(schedulersFacade: SchedulerProvider) :
    BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 2)
