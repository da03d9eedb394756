package app.speakers

import app.agenda5.AgendaSessionModel
import app.repository3.AgendaSessionRepository
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase
import io.reactivex.Single

class SessionsUseCase(
    val sessionsRepository: AgendaSessionRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase<String, List<AgendaSessionModel>>(
    computeScheduler = schedulersFacade.getComputationScheduler(),
    ioScheduler = schedulersFacade.getIoScheduler()
)
{
    override fun build(body: String): Single<List<AgendaSessionModel>> {
        // The body is the speaker's id: the sessions that speaker takes part in.
        return sessionsRepository.getSessionsForSpeaker(body)
    }
}
