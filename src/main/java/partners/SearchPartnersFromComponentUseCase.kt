package partners

import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * The search of the partners of a component (PartnersSearchConfig) that SearchViewModel holds; the view model as it stands
 * calls no member of it, so it carries only its schedulers.
 */
class SearchPartnersFromComponentUseCase(schedulersFacade: SchedulerProvider) :
    BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 2)
