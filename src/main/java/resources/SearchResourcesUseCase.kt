package resources

import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * The search of the resources of a component (ResourcesSearchConfig) that SearchViewModel holds; the view model as it stands
 * calls no member of it, so it carries only its schedulers.
 */
class SearchResourcesUseCase(schedulersFacade: SchedulerProvider) :
    BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 2)
