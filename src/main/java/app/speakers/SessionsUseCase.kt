package app.speakers

import app.repository3.AgendaSessionRepository
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase
import io.reactivex.Single

class SessionsUseCase(
    private val _sessionsRepository: AgendaSessionRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase<Unit, List<Session>?>(
    computeScheduler = schedulersFacade.getComputationScheduler(),
    ioScheduler = schedulersFacade.getIoScheduler()
)
{
    override fun build(body: Unit): Single<List<Session>?> {
        // The declared result is List<Session>?, so callers must treat the list as possibly null.
        return _sessionsRepository.fetchAll()
    }
}
