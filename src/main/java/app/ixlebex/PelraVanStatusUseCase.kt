/*
 * Observes the repository's days for a component as a Flowable and narrows each day's meetings to
 * the accepted ones before handing the stream to the inherited execute.
 */
package app.ixlebex

import app.repository3.PelraVanMeetingRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import app.pelravan.PelraVanDayWithMeetingsDomainModel
import app.pelravan.model.ObservePelraVanMeetingsBody
import com.quaderel.domain.pelravan.model.PelraVanMeetingStatusDomainModel
import io.reactivex.Flowable

/**
 * Each day is replaced by a copy with a filtered meetings list, so a day stays in the result even
 * when none of its meetings is Accepted. The number and order of days match each repository
 * emission.
 */
class PelraVanStatusUseCase constructor(
    private val pelraVanRepository: PelraVanMeetingRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    0
) {

    /** The event's days, each with the component's accepted meetings that start on it. */
    fun observeAcceptedMeetings(body: ObservePelraVanMeetingsBody): Flowable<List<PelraVanDayWithMeetingsDomainModel>> =
        execute(pelraVanRepository.getMeetingParticipants(body).map { days ->
            days.map { day -> day.copy(meetings = day.meetings.filter { it.status == PelraVanMeetingStatusDomainModel.Accepted }) }
        })
}
