package resourceusecase

import app.repository3.ResourceRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * The stored categories of a web-resources component with their resources: the view model hands
 * execute() the repository's stream of them (repository.getResourceCategories(componentId)).
 */
class ObserveResourcesUseCase(
    @JvmField val repository: ResourceRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler)
