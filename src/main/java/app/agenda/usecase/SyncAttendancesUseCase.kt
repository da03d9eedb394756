package app.agenda.usecase

import app.data.schedule.ChangeMyScheduleDomainBody
import app.data.schedule.UpdateRemindersForAgendaSessionsDomainBody
import app.repository3.AgendaSessionRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Adds sessions to my schedule or takes them out, then brings the session reminders in step with
 * the changes.
 */
class SyncAttendancesUseCase(
    facade: SchedulerProvider,
    val sessionsRepository: AgendaSessionRepository,
    val updateRemindersUseCase: UpdateRemindersUseCase
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {

    fun execute(body: ChangeMyScheduleDomainBody): Single<Boolean> =
        applySchedulers(sessionsRepository.getSessionsByFilter(body).flatMap {
            updateRemindersUseCase.execute(UpdateRemindersForAgendaSessionsDomainBody(it))
        })
}
