/*
 * Routes a session selection change to one of three use cases and yields their Single<Boolean>.
 * Sessions without tickets send a single attendance record through SyncAttendancesUseCase.
 * Sessions with tickets go to the buy or delete ticket use case, or end at once with false.
 */
package app.agenda.ticket

import app.sessions.SessionAttendanceDomainModel
import app.data.schedule.ChangeMyScheduleDomainBody
import org.joda.time.DateTime
import app.repository3.EventSettingsRepository
import app.repository3.SessionStore
import app.rx.SchedulerProvider
import app.agenda.usecase.SyncAttendancesUseCase
import usecase.BaseUseCase
import io.reactivex.Single

/**
 * Selecting a session puts it in my schedule and unselecting takes it out; a session with tickets
 * is taken by buying (or returning) its first free ticket, which needs a signed-in user.
 */
class HandleAgendaSessionSelectionUseCase(
    private val _storageRepository: EventSettingsRepository,
    private val _authorizationRepository: SessionStore,
    private val _changeMyScheduleUseCase: SyncAttendancesUseCase,
    private val _buyAgendaSessionTicketUseCase: BuyAgendaSessionTicketUseCase,
    private val _deleteAgendaSessionTicketUseCase: DeleteAgendaSessionTicketUseCase,
    facade: SchedulerProvider
) : BaseUseCase(
    executionThread = facade.getComputationScheduler(),
    postExecutionThread = facade.getIoScheduler(),
    2
) {

    /**
     * Because the work happens inside Single.just(...).flatMap, every branch waits for
     * subscription. A failed authorization check therefore reaches the subscriber as an error of
     * the returned Single instead of being thrown by execute.
     */
    fun execute(body: HandleAgendaSessionSelectionDomainBody): Single<Boolean> =
        applySchedulers(Single.just(body).flatMap { domainBody ->
            val session = domainBody.session
            if (session.tickets.isEmpty()) {
                // For example, isSelected true sends "insert", and false sends "delete", for the
                // session's id.
                val action = if (domainBody.isSelected) "insert" else "delete"
                // The schedule title is read from the settings store, and the attendance is
                // stamped with the current time as a Joda DateTime string.
                _changeMyScheduleUseCase.execute(ChangeMyScheduleDomainBody(_storageRepository.getTitle(), domainBody.eventId,
                    listOf(SessionAttendanceDomainModel(action, session.id, DateTime().toString()))))
            } else {
                // Only ticketed sessions need a signed-in user; a schedule change for a session
                // without tickets is never checked.
                check(_authorizationRepository.isAuthorized()) { "User is not authorized" }
                // Only the first free ticket counts: paid tickets are never bought here.
                val ticket = session.tickets.firstOrNull { it.price == 0 }
                when {
                    // Tickets priced 500 and 300 leave no free ticket, so nothing is bought or
                    // returned and the result is false.
                    ticket == null -> Single.just(false)
                    // A free ticket with ticketsLeft 0 gives false on selection, but unselecting
                    // still goes on to return it.
                    domainBody.isSelected && ticket.ticketsLeft == 0 -> Single.just(false)
                    domainBody.isSelected -> _buyAgendaSessionTicketUseCase.execute(
                        BuyAgendaSessionTicketDomainBody(domainBody.eventId, domainBody.componentId, session.id, ticket.id))
                    else -> _deleteAgendaSessionTicketUseCase.execute(
                        DeleteAgendaSessionTicketDomainBody(domainBody.eventId, domainBody.componentId, session.id, ticket.id))
                }
            }
        })

    /**
     * Another name for execute; the schedulers are applied once, inside execute.
     */
    fun handleSessionSelection(body: HandleAgendaSessionSelectionDomainBody): Single<Boolean> = execute(body)
}
