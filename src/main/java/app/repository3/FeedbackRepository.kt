package app.repository3

import socialmedia.LoadSocialMediaNewsBody
import socialmedia.SocialMediaChannel
import socialmedia.SocialMediaNewsResponse2
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The social-media news repository: submitFeedback loads a component's channels, getFeedbackSummary
 * a page of its news, getFeedbackList observes its channels; all take the same body.
 */
interface FeedbackRepository {

    fun isFeedbackSaved(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    fun submitFeedback(input: LoadSocialMediaNewsBody): Single<Boolean>

    /**
     * getFeedbackSummary resolves to SocialMediaNewsResponse2, not a channel.
     */
    fun getFeedbackSummary(body: LoadSocialMediaNewsBody): Single<SocialMediaNewsResponse2>

    fun getFeedbackList(input: LoadSocialMediaNewsBody): Flowable<List<SocialMediaChannel>>
}
