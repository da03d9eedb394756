/*
 * Each class here wraps exactly one PollRepository call in an invoke operator, so callers write
 * useCase(body). The returned stream goes through whichever applySchedulers overload matches its
 * RxJava type, and no class keeps state beyond its repository. Most leave the return type to the
 * repository call. The last two both go through getPollQuestion: one keeps the stream, and the
 * other takes only its first item.
 */
package usecase

import app.repository3.PollRepository
import app.rx.SchedulerProvider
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
import bralavo.BralaVoThreadDomainModel
import io.reactivex.Flowable
import io.reactivex.Single

// The feed wall's use cases: each runs one call of the feed wall's store (PollRepository) on the
// provider's schedulers.

/** Deletes my thread. */
class DeleteFeedWallThreadUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * The body goes to isPollShared unchanged. The result type, and so which applySchedulers
     * overload runs, is whatever that call returns.
     */
    operator fun invoke(body: DeleteBralaVoThreadDomainBody) = applySchedulers(repository.isPollShared(body))
}

/** Forgets a stored channel. */
class DeleteLocalFeedWallChannelUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * isPollEnabled gets the channel body as it is. As with every invoke here, the schedulers only
     * take effect once the caller subscribes to the returned stream.
     */
    operator fun invoke(body: DeleteBralaVoChannelDomainBody) = applySchedulers(repository.isPollEnabled(body))
}

/** Forgets a stored comment. */
class DeleteLocalFeedWallCommentUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * The Int goes straight to getPollCount. This is one of three classes here that take a bare
     * Int instead of a body type.
     */
    operator fun invoke(body: Int) = applySchedulers(repository.getPollCount(body))
}

/** Forgets a stored thread. */
class DeleteLocalFeedWallThreadUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * No check of the Int happens here, so zero or a negative value reaches isPollMultiple as it
     * is.
     */
    operator fun invoke(body: Int) = applySchedulers(repository.isPollMultiple(body))
}

/** Whether threads of the channel are stored. */
class IsFeedWallChannelDataLoadedUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * isPollVisible gives the answer, which reaches the caller on postExecutionThread. These use
     * cases set that thread to the provider's io scheduler.
     */
    operator fun invoke(body: IsBralaVoChannelDataLoadedDomainBody) = applySchedulers(repository.isPollVisible(body))
}

/** Loads the component's channels into the store. */
class LoadFeedWallChannelsUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * The body type matches isPollLocked. Changing that repository signature changes this invoke's
     * inferred return type for every caller.
     */
    operator fun invoke(body: PollLockedDomainBody) = applySchedulers(repository.isPollLocked(body))
}

/** Loads a page of a channel's threads into the store. */
class LoadFeedWallThreadsPageUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * Each call loads one page through getPollSummary. The page to load is whatever the body
     * carries, since this class keeps no paging state.
     */
    operator fun invoke(body: LoadBralaVoThreadsDomainBody) = applySchedulers(repository.getPollSummary(body))
}

/** Loads a channel's threads changed since the store's newest. */
class UpdateFeedWallThreadsUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * isPollOpen takes the body, and this class makes no comparison with stored threads itself.
     */
    operator fun invoke(body: PollOpenDomainBody) = applySchedulers(repository.isPollOpen(body))
}

/** Likes or unlikes a thread. */
class UpdateFeedWallThreadIsLikedStatusUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * isPollTimed gets the body. Whether the thread ends up liked or unliked depends on what the
     * body carries, not on this class.
     */
    operator fun invoke(body: UpdateBralaVoThreadLikeStatusDomainBody) = applySchedulers(repository.isPollTimed(body))
}

/** Deletes my comment. */
class DeleteFeedWallCommentUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * isPollRequired receives the delete body. Errors from the call reach the caller through the
     * returned stream on postExecutionThread.
     */
    operator fun invoke(body: DeleteBralaVoCommentDomainBody) = applySchedulers(repository.isPollRequired(body))
}

/** Changes my comment's text. */
class EditFeedWallCommentUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * isPollExpired receives the edited comment body unchanged.
     */
    operator fun invoke(body: EditBralaVoCommentDomainBody) = applySchedulers(repository.isPollExpired(body))
}

/** Changes my thread's text and image. */
class EditFeedWallThreadUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * isPollPinned receives the thread edit body unchanged.
     */
    operator fun invoke(body: EditBralaVoThreadDomainBody) = applySchedulers(repository.isPollPinned(body))
}

/** A stored comment. */
class GetLocalFeedWallCommentUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * getPollVotes looks up by the bare Int. Unlike GetLocalFeedWallThreadUseCase, this class
     * leaves the stream type to the repository.
     */
    operator fun invoke(body: Int) = applySchedulers(repository.getPollVotes(body))
}

/** Loads a page of a thread's comments into the store. */
class LoadFeedWallCommentsPageUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * getPollResults loads the page the body names. A later page needs a new call with a new body.
     */
    operator fun invoke(body: LoadBralaVoCommentsDomainBody) = applySchedulers(repository.getPollResults(body))
}

/** Loads one thread into the store. */
class LoadFeedWallThreadUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * isPollAnonymous receives GetBralaVoThreadDomainBody, the same body type that the two thread
     * readers at the end take.
     */
    operator fun invoke(body: GetBralaVoThreadDomainBody) = applySchedulers(repository.isPollAnonymous(body))
}

/** Comments on a thread. */
class PostFeedWallCommentUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * isPollPublished gets the new comment body.
     */
    operator fun invoke(body: PostBralaVoCommentDomainBody) = applySchedulers(repository.isPollPublished(body))
}

/** Posts a thread in a channel. */
class PostFeedWallThreadUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * submitPollVote gets the new thread body.
     */
    operator fun invoke(body: PostBralaVoThreadDomainBody) = applySchedulers(repository.submitPollVote(body))
}

/** Sends again a comment that was not sent. */
class ResendFeedWallCommentUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * isPollVoted gets a CommentBody, which is a different type from the
     * PostBralaVoCommentDomainBody that PostFeedWallCommentUseCase sends.
     */
    operator fun invoke(body: CommentBody) = applySchedulers(repository.isPollVoted(body))
}

/** Loads a thread's comments changed since the store's newest. */
class UpdateFeedWallCommentsUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * isPollAnswered gets GetBralaVoCommentsDomainBody unchanged.
     */
    operator fun invoke(body: GetBralaVoCommentsDomainBody) = applySchedulers(repository.isPollAnswered(body))
}

/** The component's stored channels, again whenever they change. */
class ObserveFeedWallChannelsUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * The Flowable overload applies here, so observeOn buffers the emitted channel lists and
     * honours the subscriber's backpressure.
     */
    operator fun invoke(body: ObserveBralaVoChannelsDomainBody): Flowable<List<BralaVoChannelDomainModel>> = applySchedulers(repository.getPollOptions(body))
}

/** A stored thread, again whenever it changes. */
class ObserveFeedWallThreadUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * This shares getPollQuestion with GetLocalFeedWallThreadUseCase, but keeps the Flowable open
     * so later changes keep arriving.
     */
    operator fun invoke(body: GetBralaVoThreadDomainBody): Flowable<BralaVoThreadDomainModel> = applySchedulers(repository.getPollQuestion(body))
}

/** A stored thread. */
class GetLocalFeedWallThreadUseCase(@JvmField val repository: PollRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {
    /**
     * firstOrError takes the first emitted thread and then cancels the Flowable. If the Flowable
     * completes with nothing, the Single fails with NoSuchElementException. The schedulers are
     * applied to the resulting Single.
     */
    operator fun invoke(body: GetBralaVoThreadDomainBody): Single<BralaVoThreadDomainModel> =
        applySchedulers(repository.getPollQuestion(body).firstOrError())
}
