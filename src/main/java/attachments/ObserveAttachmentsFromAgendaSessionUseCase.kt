/*
 * Passes a session's attachment stream from the agenda session repository through the base use
 * case's execute.
 */
package attachments

import app.repository3.AgendaSessionRepository
import app.rx.SchedulerProvider
import com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel
import io.reactivex.Observable
import usecase.BaseUseCase

/** A session's stored attachments, as they change. */
class ObserveAttachmentsFromAgendaSessionUseCase(
    private val repository: AgendaSessionRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler, 2) {

    /**
     * Observable.wrap turns the repository's source into an Observable, or returns it unchanged if
     * it already is one, so the base overload that takes an Observable can accept it.
     */
    fun execute(sessionId: Int): Observable<List<AgendaSessionAttachmentDomainModel>> =
        execute(Observable.wrap(repository.getSessionAttachmentList(sessionId)))
}
