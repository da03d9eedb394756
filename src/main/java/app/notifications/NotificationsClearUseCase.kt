/*
 * Builds a use case over a quiz-result repository, passing the provider's computation scheduler,
 * its I/O scheduler and 3 to BaseUseCase.
 */
package app.notifications

import app.repository3.QuizResultRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class NotificationsClearUseCase(
    val notificationsRepository: QuizResultRepository,
    schedulersFacade: SchedulerProvider
) :
    BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 3)
