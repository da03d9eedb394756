/*
 * Observes a component's meeting list and filters it by status on every emission. The repository
 * result is converted with toObservable, filtered, and handed to the inherited execute.
 */
package app.ixlebex

import app.repository3.PelraVanMeetingRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import app.pelravan.model.ObservePelraVanMeetingsBody
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.pelravan.model.PelraVanMeetingStatusDomainModel
import io.reactivex.Observable

/**
 * The filter compares (status == Accepted) with body.acceptedMeetingsOnly. With true, only
 * Accepted meetings pass. With false, every status except Accepted and Declined passes. So a
 * Declined meeting never appears in either list.
 */
class PelraVanSettingsUseCase constructor(
    private val pelraVanRepository: PelraVanMeetingRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    0
) {

    /** The component's meetings: the accepted ones, or the invitations still open (pending or rescheduled). */
    fun observeMeetings(body: ObservePelraVanMeetingsBody): Observable<List<PelraVanMeetingDomainModel>> =
        execute(pelraVanRepository.getMeetingList(body).toObservable().map { meetings ->
            meetings.filter { (it.status == PelraVanMeetingStatusDomainModel.Accepted) == body.acceptedMeetingsOnly && it.status != PelraVanMeetingStatusDomainModel.Declined }
        })
}
