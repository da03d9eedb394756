package app.repository3

import app.feed.request.CommentBody
import app.feed.request.DeleteBralaVoChannelDomainBody
import app.feed.request.DeleteBralaVoCommentDomainBody
import app.feed.request.DeleteBralaVoThreadDomainBody
import app.feed.request.EditBralaVoCommentDomainBody
import app.feed.request.EditBralaVoThreadDomainBody
import app.feed.request.GetBralaVoCommentsDomainBody
import app.feed.request.GetBralaVoThreadDomainBody
import app.feed.request.IsBralaVoChannelDataLoadedDomainBody
import app.feed.request.LoadBralaVoCommentsDomainBody
import app.feed.request.LoadBralaVoThreadsDomainBody
import app.feed.request.ObserveBralaVoChannelsDomainBody
import app.feed.request.PollLockedDomainBody
import app.feed.request.PollOpenDomainBody
import app.feed.request.PostBralaVoCommentDomainBody
import app.feed.request.PostBralaVoThreadDomainBody
import app.feed.request.UpdateBralaVoThreadLikeStatusDomainBody
import bralavo.BralaVoChannelDomainModel
import bralavo.BralaVoCommentDomainModel
import bralavo.BralaVoPaginationMetaDomainModel
import bralavo.BralaVoThreadDomainModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import qq.Flow
import qq.SingleSource

/**
 * Most methods take a distinct feed-wall body type. getPollCount, isPollMultiple, getPollVotes and
 * getPollOptionList take a bare Int that the compiler cannot check.
 */
interface PollRepository {

    fun isPollSaved(body: CheckIfComponentDataIsLoadedDomainBody): SingleSource<Boolean>

    fun isPollVoted(body: CommentBody): SingleSource<Boolean>

    /**
     * getPollCount resolves to a Boolean, not a number.
     */
    fun getPollCount(id: Int): SingleSource<Boolean>

    fun submitPollVote(body: PostBralaVoThreadDomainBody): SingleSource<Boolean>

    fun isPollOpen(body: PollOpenDomainBody): SingleSource<Boolean>

    /**
     * getPollOptions returns a Flow, while getPollOptionList returns a one-shot list of the same
     * element type.
     */
    fun getPollOptions(body: ObserveBralaVoChannelsDomainBody): Flow<List<BralaVoChannelDomainModel>>

    /**
     * getPollResults and getPollSummary both return BralaVoPaginationMetaDomainModel. Their body
     * types differ: comments versus threads.
     */
    fun getPollResults(
        body: LoadBralaVoCommentsDomainBody
    ): SingleSource<BralaVoPaginationMetaDomainModel>

    fun isPollPublished(body: PostBralaVoCommentDomainBody): SingleSource<Boolean>

    /**
     * getPollQuestion and isPollAnonymous take the same GetBralaVoThreadDomainBody.
     */
    fun getPollQuestion(body: GetBralaVoThreadDomainBody): Flow<BralaVoThreadDomainModel>

    fun isPollAnonymous(body: GetBralaVoThreadDomainBody): SingleSource<Boolean>

    fun isPollLocked(body: PollLockedDomainBody): SingleSource<Boolean>

    fun isPollExpired(
        input: EditBralaVoCommentDomainBody
    ): SingleSource<Boolean>

    /**
     * input is a bare Int, so nothing in the type ties it to a poll id.
     */
    fun isPollMultiple(input: Int): SingleSource<Boolean>

    fun isPollAnswered(body: GetBralaVoCommentsDomainBody): SingleSource<Boolean>

    fun getPollSummary(
        body: LoadBralaVoThreadsDomainBody
    ): SingleSource<BralaVoPaginationMetaDomainModel>

    fun getPollVotes(id: Int): SingleSource<BralaVoCommentDomainModel>

    fun isPollEnabled(
        input: DeleteBralaVoChannelDomainBody
    ): SingleSource<Boolean>

    fun getPollOptionList(id: Int): SingleSource<List<BralaVoChannelDomainModel>>

    fun isPollShared(body: DeleteBralaVoThreadDomainBody): SingleSource<Boolean>

    fun isPollVisible(
        input: IsBralaVoChannelDataLoadedDomainBody
    ): SingleSource<Boolean>

    fun isPollRequired(
        input: DeleteBralaVoCommentDomainBody
    ): SingleSource<Boolean>

    fun isPollTimed(
        input: UpdateBralaVoThreadLikeStatusDomainBody
    ): SingleSource<Boolean>

    fun isPollPinned(
        input: EditBralaVoThreadDomainBody
    ): SingleSource<Boolean>
}
