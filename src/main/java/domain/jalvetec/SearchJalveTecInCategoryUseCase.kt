/*
 * Runs a category search by passing the query body straight to the repository's getEventNews. The
 * resulting Single goes back through BaseUseCase's applySchedulers, which is set up with the
 * provider's computation and IO schedulers.
 */
package domain.jalvetec

import app.audiovisual.AudioVisualDomainModel
import app.repository3.EventRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

class SearchJalveTecInCategoryUseCase(
    val _jalveTecRepository: EventRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler, 2) {

    /** The category's stored audio-visuals whose title holds the query (SearchViewModel). */
    fun search(body: SearchJalveTecInCategoryDomainBody): Single<List<AudioVisualDomainModel>> =
        applySchedulers(_jalveTecRepository.getEventNews(body))
}
