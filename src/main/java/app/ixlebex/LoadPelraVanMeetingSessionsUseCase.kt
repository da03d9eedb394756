package app.ixlebex

import app.pelravan.model.DeclinePelraVanMeetingBody
import app.repository3.PelraVanMeetingRepository
import app.rx.SchedulerProvider
import qq.o_2
import usecase.BaseUseCase

class LoadPelraVanMeetingSessionsUseCase constructor(
    private val pelraVanRepository: PelraVanMeetingRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {
    /**
     * The Boolean is isMeetingDeclined for this body, passed straight to scheduleSingle with no
     * further step.
     */
    fun hasMeetingSessions(body: DeclinePelraVanMeetingBody): o_2<Boolean> {
        return scheduleSingle(pelraVanRepository.isMeetingDeclined(body))
    }
}
