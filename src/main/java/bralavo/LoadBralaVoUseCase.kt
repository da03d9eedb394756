package bralavo

import app.repository3.PollRepository
import app.rx.SchedulerProvider
import feedwalldomain.LoadBralaVoDomainBody
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Loads a feed-wall component's channels from the backend into the database; emits what the
 * repository reports for them.
 */
class LoadBralaVoUseCase(
    private val _bralaVoRepository: PollRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: LoadBralaVoDomainBody): Single<Boolean> =
        applySchedulers(_bralaVoRepository.isPollLocked(body))
}
