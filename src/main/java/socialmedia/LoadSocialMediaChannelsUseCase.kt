package socialmedia

import app.repository3.FeedbackRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Loads a social-media news component's channels from the backend into the database; true once
 * they are stored.
 */
class LoadSocialMediaChannelsUseCase(
    private val _socialMediaRepository: FeedbackRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: LoadSocialMediaNewsBody): Single<Boolean> =
        applySchedulers(_socialMediaRepository.submitFeedback(body))
}
