/*
 * Wraps one repository query as an invokable use case: a meeting-suggestion body goes to
 * getRecentFavorites, and the resulting Single of days with timeslots is returned through the
 * inherited scheduleSingle helper.
 */
package app.ixlebex

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import app.pelravan.PelraVanDayWithTimeslotsDomainModel
import app.pelravan.model.GetPelraVanMeetingSemiRideSuggestionBody
import io.reactivex.Single

/**
 * The provider is not stored; its computation and IO schedulers go straight to BaseUseCase, and
 * only the repository stays as a field.
 */
class GalraToResponseUseCase constructor(
    private val galraToRepository: DomainRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {

    /** The time slots suggested for a meeting with the user, by day. */
    operator fun invoke(body: GetPelraVanMeetingSemiRideSuggestionBody): Single<List<PelraVanDayWithTimeslotsDomainModel>> =
        scheduleSingle(galraToRepository.getRecentFavorites(body))
}
