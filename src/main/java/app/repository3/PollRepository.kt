/*
 * Declares a BralaVo channel, thread and comment contract. Most methods take one app.feed.request
 * body and answer once with a Boolean, and a few return pagination metadata or a comment.
 * getPollOptions and getPollQuestion stream channel lists and a thread as Flowable.
 */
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
import io.reactivex.Flowable
import io.reactivex.Single

interface PollRepository {

    fun isPollSaved(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    fun isPollVoted(body: CommentBody): Single<Boolean>

    /**
     * Resolves to a Boolean, not a count, for the given Int id.
     */
    fun getPollCount(id: Int): Single<Boolean>

    /**
     * submitPollVote takes PostBralaVoThreadDomainBody and isPollPublished takes
     * PostBralaVoCommentDomainBody; callers pick the method by the body they hold.
     */
    fun submitPollVote(body: PostBralaVoThreadDomainBody): Single<Boolean>

    fun isPollOpen(body: PollOpenDomainBody): Single<Boolean>

    /**
     * getPollOptions returns a Flowable, while getPollOptionList returns a one-shot list of the same
     * element type.
     */
    fun getPollOptions(body: ObserveBralaVoChannelsDomainBody): Flowable<List<BralaVoChannelDomainModel>>

    /**
     * getPollResults and getPollSummary both return BralaVoPaginationMetaDomainModel. Their body
     * types differ: comments versus threads.
     */
    fun getPollResults(
        body: LoadBralaVoCommentsDomainBody
    ): Single<BralaVoPaginationMetaDomainModel>

    fun isPollPublished(body: PostBralaVoCommentDomainBody): Single<Boolean>

    /**
     * getPollQuestion and isPollAnonymous take the same GetBralaVoThreadDomainBody.
     */
    fun getPollQuestion(body: GetBralaVoThreadDomainBody): Flowable<BralaVoThreadDomainModel>

    fun isPollAnonymous(body: GetBralaVoThreadDomainBody): Single<Boolean>

    fun isPollLocked(body: PollLockedDomainBody): Single<Boolean>

    fun isPollExpired(
        input: EditBralaVoCommentDomainBody
    ): Single<Boolean>

    /**
     * isPollMultiple, getPollCount, getPollVotes and getPollOptionList take bare Int ids, so any
     * Int compiles and the type system does not tell these ids apart.
     */
    fun isPollMultiple(input: Int): Single<Boolean>

    fun isPollAnswered(body: GetBralaVoCommentsDomainBody): Single<Boolean>

    fun getPollSummary(
        body: LoadBralaVoThreadsDomainBody
    ): Single<BralaVoPaginationMetaDomainModel>

    /**
     * Resolves to a single BralaVoCommentDomainModel, the only comment-model result here.
     */
    fun getPollVotes(id: Int): Single<BralaVoCommentDomainModel>

    fun isPollEnabled(
        input: DeleteBralaVoChannelDomainBody
    ): Single<Boolean>

    /**
     * One-shot counterpart of getPollOptions, keyed by an Int id; as a Single it emits once and
     * does not re-emit.
     */
    fun getPollOptionList(id: Int): Single<List<BralaVoChannelDomainModel>>

    fun isPollShared(body: DeleteBralaVoThreadDomainBody): Single<Boolean>

    /**
     * isPollVisible, isPollRequired, isPollTimed and isPollPinned each take a different BralaVo
     * body (channel-loaded, comment delete, thread like and thread edit) and answer only with a
     * Boolean.
     */
    fun isPollVisible(
        input: IsBralaVoChannelDataLoadedDomainBody
    ): Single<Boolean>

    fun isPollRequired(
        input: DeleteBralaVoCommentDomainBody
    ): Single<Boolean>

    fun isPollTimed(
        input: UpdateBralaVoThreadLikeStatusDomainBody
    ): Single<Boolean>

    fun isPollPinned(
        input: EditBralaVoThreadDomainBody
    ): Single<Boolean>
}
