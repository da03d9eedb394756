package app.notifications

import app.repository3.QuizResultRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Same schedulers as fetch and refresh, but passes 3 instead of 2.
 */
class NotificationsMarkReadUseCase(
    val notificationsRepository: QuizResultRepository,
    schedulersFacade: SchedulerProvider
) :
    BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 3) {
    /** The repository under the name the notifications screen calls it by. */
    val repository get() = notificationsRepository
}
