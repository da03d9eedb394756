package app.schedule

import app.agenda.DayWithAgendaSessionsDomainModel
import app.agenda.model.ObserveAgendaSessionsBody
import app.data.repository2.Transformer
import app.repository3.ComponentListRepository
import app.repository3.TicketReservationRepository
import app.rx.SchedulerProvider
import java.util.concurrent.TimeUnit
import qq.h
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
     * Emits day-grouped agenda sessions built from reservations and component items for this body.
     */
    fun getTicketsWithSchedule(body: ObserveAgendaSessionsBody): h<List<DayWithAgendaSessionsDomainModel>> {
        // Reservations go first and component items second; h.f receives them in that order with
        // Transformer.mapperFour, so keep this order if either source changes.
        val combined = h.f(
            ticketsRepository.getReservationList(),
            generalScheduleRepository.getComponentItems(body),
            Transformer.mapperFour
        )
        val unit = TimeUnit.MILLISECONDS
        return scheduleStream(combined.v())
    }
}
