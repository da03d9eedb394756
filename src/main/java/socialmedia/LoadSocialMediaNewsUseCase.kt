package socialmedia

import app.repository3.FeedbackRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Loads one page of a social-media news component's news from the backend into the database.
 */
class LoadSocialMediaNewsUseCase(
    private val _socialMediaRepository: FeedbackRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: LoadSocialMediaNewsBody): Single<SocialMediaNewsResponse> =
        applySchedulers(_socialMediaRepository.getFeedbackSummary(body))
}
