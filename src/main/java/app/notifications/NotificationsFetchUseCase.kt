package app.notifications

import app.repository3.QuizResultRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Hands BaseUseCase the computation scheduler first, then the I/O scheduler.
 */
class NotificationsFetchUseCase(val notificationsRepository: QuizResultRepository,
                                schedulersFacade: SchedulerProvider) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 2) {
    /** The repository under the name the notifications screen calls it by. */
    val repository get() = notificationsRepository
}
