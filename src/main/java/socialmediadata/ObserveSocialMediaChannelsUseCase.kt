package socialmediadata

import app.repository3.FeedbackRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * The stored channels of a social-media news component: the screen runs the repository's stream
 * of them (repository.getFeedbackList(body)) through applySchedulers.
 */
class ObserveSocialMediaChannelsUseCase(
    @JvmField val repository: FeedbackRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler)
