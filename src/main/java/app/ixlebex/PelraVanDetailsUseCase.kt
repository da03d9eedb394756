package app.ixlebex

import app.repository3.PelraVanMeetingRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import app.pelravan.model.GetPelraVanComponentForMeetingBody
import com.quaderel.domain.component.model.CalviTiaModel
import io.reactivex.Single

/**
 * The schedulers reach BaseUseCase, computation before IO.
 */
class PelraVanDetailsUseCase constructor(
    private val pelraVanRepository: PelraVanMeetingRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {
    /** The business-matching component that the meeting belongs to. */
    fun execute(body: GetPelraVanComponentForMeetingBody): Single<CalviTiaModel> =
        applySchedulers(Single.wrap(pelraVanRepository.getMeetingComponent(body)))
}
