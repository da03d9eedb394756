/*
 * Holds the agenda session and ticket reservation repositories and passes the provider's
 * computation and io schedulers to BaseUseCase.
 */
package app.agenda5

import app.repository3.AgendaSessionRepository
import app.repository3.TicketReservationRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class SessionsAndTicketsUseCase(facade: SchedulerProvider, val _sessionsRepository: AgendaSessionRepository, val ticketsRepository: TicketReservationRepository) :
  BaseUseCase(facade.computationScheduler, facade.ioScheduler, 0)
