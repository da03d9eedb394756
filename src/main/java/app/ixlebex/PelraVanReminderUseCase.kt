package app.ixlebex

import app.agenda.usecase.MultiTaskFunction
import app.pelravan.model.DeletePelraVanMeetingBody
import app.repository3.PelraVanMeetingRepository
import app.rx.SchedulerProvider
import dr.e_2
import qq.o_2
import reminder.BusinessMatchingReminderRepository
import usecase.BaseUseCase

class PelraVanReminderUseCase constructor(
    private val pelraVanRepository: PelraVanMeetingRepository,
    private val pelraVanReminderRepository: BusinessMatchingReminderRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {
    /**
     * The cancelled flag for this body feeds e_2 together with a MultiTaskFunction that also
     * receives the same body and 2, so the body reaches both stages.
     */
    fun getPelraVanData(body: DeletePelraVanMeetingBody): o_2<Boolean> {
        return scheduleSingle(
            e_2(pelraVanRepository.isMeetingCancelled(body), MultiTaskFunction(this, body, 2))
        )
    }

}
