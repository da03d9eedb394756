package resources

import app.loadresources.LoadResourcesDomainBody
import app.repository3.ResourceRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Loads a web-resources component's resources and categories from the backend into the database;
 * true once they are stored.
 */
class LoadResourcesUseCase(
    private val _resourcesRepository: ResourceRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: LoadResourcesDomainBody): Single<Boolean> =
        applySchedulers(_resourcesRepository.isResourceDownloaded(body))
}
