/*
 * Built the same way as the fetch use case: computation scheduler, I/O scheduler and 2 go to
 * BaseUseCase, with no repository alias.
 */
package app.notifications

import app.repository3.QuizResultRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class NotificationsRefreshUseCase(val notificationsRepository: QuizResultRepository,
                                  schedulersFacade: SchedulerProvider) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 2)
