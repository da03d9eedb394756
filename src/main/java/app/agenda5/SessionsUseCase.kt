/*
 * Holds the agenda session repository and passes the provider's computation and io schedulers to
 * BaseUseCase.
 */
package app.agenda5

import app.repository3.AgendaSessionRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class SessionsUseCase(facade: SchedulerProvider, val _sessionsRepository: AgendaSessionRepository) :
  BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2)
