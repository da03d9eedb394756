/*
 * Wraps one repository query as an invokable use case: the caller passes a free-ride suggestions
 * body and gets the Single from getFavorites, run through the inherited scheduleSingle helper.
 */
package app.ixlebex

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import app.pelravan.PelraVanDayWithTimeslotsDomainModel
import app.pelravan.model.GetPelraVanFreeRideSuggestionsBody
import io.reactivex.Single

/**
 * The SchedulerProvider is read only here, to pass its computation and IO schedulers to
 * BaseUseCase; only the repository is kept as a field.
 */
class GalraToRequestUseCase constructor(
    private val galraToRepository: DomainRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {

    /** The free places of both users at the chosen time. */
    operator fun invoke(body: GetPelraVanFreeRideSuggestionsBody): Single<List<PelraVanDayWithTimeslotsDomainModel>> =
        scheduleSingle(galraToRepository.getFavorites(body))
}
