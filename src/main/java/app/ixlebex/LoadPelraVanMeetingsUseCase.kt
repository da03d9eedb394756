package app.ixlebex

import app.pelravan.model.LoadPelraVanMeetingsBody
import app.event.usecase2.GetCurrentEventUseCase
import app.mapper.EventMappingFunctions
import app.repository3.PelraVanMeetingRepository
import app.rx.SchedulerProvider
import callback.MultiStepCallback
import io.reactivex.internal.operators.single.SingleFlatMap
import qq.o_2
import reminder.BusinessMatchingReminderRepository
import usecase.BaseUseCase

class LoadPelraVanMeetingsUseCase constructor(
    private val pelraVanRepository: PelraVanMeetingRepository,
    private val pelraVanReminderRepository: BusinessMatchingReminderRepository,
    private val getCurrentEventUseCase: GetCurrentEventUseCase,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {

    /**
     * Both stages run inside one Single, so scheduleSingle schedules the whole chain rather than
     * each step.
     */
    fun execute(body: LoadPelraVanMeetingsBody): o_2<Boolean> {
        // Slots for this body are flat-mapped through MultiStepCallback with this use case and 20.
        val meetings = SingleFlatMap(pelraVanRepository.getMeetingSlots(body), MultiStepCallback(this, 20))
        // The flat-mapped Single, not the raw slots, is what a_2 receives along with
        // meetingsMapper.
        return scheduleSingle(
            io.reactivex.internal.operators.single.a_2(meetings, EventMappingFunctions.meetingsMapper)
        )
    }
}
