/*
 * Merges the reservation list with the agenda's days of sessions and re-emits the days with their
 * isInMySchedule flags updated. combineLatest waits until both sources have emitted once. After
 * that it recombines whenever either source emits, using the latest value of each.
 */
package app.schedule

import app.agenda.DayWithAgendaSessionsDomainModel
import app.agenda.model.ObserveAgendaSessionsBody
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import app.repository3.ComponentListRepository
import app.repository3.TicketReservationRepository
import app.rx.SchedulerProvider
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import usecase.BaseUseCase

class ScheduleTicketsUseCase (
    schedulersFacade: SchedulerProvider,
    private val generalScheduleRepository: ComponentListRepository,
    private val ticketsRepository: TicketReservationRepository
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    0
) {
    /**
     * Example: a day holds session A, whose first ticket costs 0 and which is reserved; session B,
     * whose first ticket costs 0 and which is not reserved; and session C, whose first ticket
     * costs 5. A becomes true, B becomes false, and C keeps the value the repository gave it.
     * Sessions with no tickets are skipped.
     */
    fun getTicketsWithSchedule(body: ObserveAgendaSessionsBody): Observable<List<DayWithAgendaSessionsDomainModel>> {
        // Reservations go first and component items second. A session whose first ticket is free
        // is in my schedule when a reservation of it is held; the others keep their flag.
        val combined = Observable.combineLatest(
            ticketsRepository.getReservationList().toObservable(),
            generalScheduleRepository.getComponentItems(body),
            BiFunction { reservations: List<AgendaSessionTicketReservationDomainModel>, days: List<DayWithAgendaSessionsDomainModel> ->
                days.forEach { day ->
                    day.agendaSessions.filter { it.tickets.isNotEmpty() && it.tickets.first().price == 0 }.forEach { session ->
                        session.isInMySchedule = reservations.any { it.agendaSessionDisplayData.id == session.id }
                    }
                }
                // The flags are set in place on the session objects, and the same days list is
                // emitted. Each new reservation emission therefore rewrites flags on objects
                // already handed out.
                days
            }
        )
        // Nothing runs until the returned Observable is subscribed, and an error from either
        // source ends the combined stream.
        return execute(combined)
    }
}
