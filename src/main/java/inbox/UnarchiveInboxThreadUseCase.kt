package inbox

import repository.InboxRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Takes a thread out of the archive; the inbox screen calls repository.unarchiveThread through it.
 */
class UnarchiveInboxThreadUseCase(
    val repository: InboxRepository,
    schedulers: SchedulerProvider
) : BaseUseCase(
    schedulers.computationScheduler,
    schedulers.ioScheduler,
    2
)
