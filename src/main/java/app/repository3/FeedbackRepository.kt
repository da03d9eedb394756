package app.repository3

import bn.AttendeeArgument
import bn.FeedbackBody
import bn.FeedbackDomainModel
import bn.SocialMediaNewsResponse2
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import qq.Flow
import qq.SingleSource

/**
 * submitFeedback and getFeedbackList take the same FeedbackBody.
 */
interface FeedbackRepository {

    fun isFeedbackSaved(body: CheckIfComponentDataIsLoadedDomainBody): SingleSource<Boolean>

    fun submitFeedback(input: FeedbackBody): SingleSource<Boolean>

    /**
     * getFeedbackSummary resolves to SocialMediaNewsResponse2, not a FeedbackDomainModel.
     */
    fun getFeedbackSummary(body: AttendeeArgument): SingleSource<SocialMediaNewsResponse2>

    fun getFeedbackList(input: FeedbackBody): Flow<List<FeedbackDomainModel>>
}
