/*
 * Holds the speaker repository and passes the provider's computation and io schedulers to
 * BaseUseCase.
 */
package app.agenda5

import app.repository3.SpeakerRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class SpeakersUseCase(val _speakersRepository: SpeakerRepository, schedulersFacade: SchedulerProvider) :
  BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler, 2)
