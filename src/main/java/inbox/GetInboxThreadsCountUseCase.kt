/*
 * Keeps an InboxRepository and passes the provider's computation and io schedulers, plus the
 * number 1, to BaseUseCase.
 */
package inbox

import repository.InboxRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class GetInboxThreadsCountUseCase(
    val repository: InboxRepository,
    schedulers: SchedulerProvider
) : BaseUseCase(
    schedulers.computationScheduler,
    schedulers.ioScheduler,
    1
)
