package app.repository3

import socialmedia.LoadSocialMediaNewsBody
import socialmedia.SocialMediaChannel
import socialmedia.SocialMediaNewsResponse2
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import qq.Flow
import qq.SingleSource

/**
 * The social-media news repository: submitFeedback loads a component's channels, getFeedbackSummary
 * a page of its news, getFeedbackList observes its channels; all take the same body.
 */
interface FeedbackRepository {

    fun isFeedbackSaved(body: CheckIfComponentDataIsLoadedDomainBody): SingleSource<Boolean>

    fun submitFeedback(input: LoadSocialMediaNewsBody): SingleSource<Boolean>

    /**
     * getFeedbackSummary resolves to SocialMediaNewsResponse2, not a channel.
     */
    fun getFeedbackSummary(body: LoadSocialMediaNewsBody): SingleSource<SocialMediaNewsResponse2>

    fun getFeedbackList(input: LoadSocialMediaNewsBody): Flow<List<SocialMediaChannel>>
}
