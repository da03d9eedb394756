/*
 * Defines the closed set of events a view model posts to report loading, paging, popups, lifecycle
 * changes and uploads. Because the class is sealed, an observer's when expression can cover every
 * case. Stateless signals are singleton objects, so they compare by identity. Events that carry
 * data are data classes, so two events with equal fields compare equal.
 */
package app.telvidor

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.user.UserDomainModel
import bralavo.BralaVoChannelDomainModel
import bralavo.BralaVoCommentDomainModel
import bralavo.BralaVoThreadDomainModel

sealed class BralaVoEvent {
    /**
     * BralaVoNetworkObserver posts this on every network error it sees.
     */
    object Failure : BralaVoEvent()
    object Loading : BralaVoEvent()
    object Refreshing : BralaVoEvent()
    object Retrying : BralaVoEvent()
    /**
     * A null lastTimestamp is allowed, and it travels together with the isMore flag in one event.
     */
    data class MoreCommentsLoaded(val isMore: Boolean, val lastTimestamp: Long?) : BralaVoEvent()
    data class MoreThreadsLoaded(val isMore: Boolean, val lastTimestamp: Long?) : BralaVoEvent()
    data class MyProfileLoaded(val user: UserDomainModel) : BralaVoEvent()
    object Idle : BralaVoEvent()
    object Empty : BralaVoEvent()
    /**
     * BralaVoNetworkObserver posts this right after Failure, but only when it was built with
     * refreshOnError set.
     */
    object ThreadsRefreshing : BralaVoEvent()
    /** The selected channel's paged threads are ready to be observed. */
    object PaginatedThreadsInitialized : BralaVoEvent()
    /** Whether the component's channels are stored; silent loads them without the loading shown. */
    data class ComponentDataLoaded(val isLoaded: Boolean, val silent: Boolean) : BralaVoEvent()
    /** Whether the channel's threads are stored, and the page's timestamp (null for the first). */
    data class ChannelDataLoaded(val isLoaded: Boolean, val threadId: Long?) : BralaVoEvent()
    /**
     * The completion and error events each carry a silent flag, so the observer can tell quiet
     * loads apart from ones that show progress.
     */
    data class LoadThreadsCompleted(val silent: Boolean) : BralaVoEvent()
    data class LoadThreadsError(val silent: Boolean) : BralaVoEvent()
    /**
     * The id, the user and an ownership flag are carried together, so the popup can be built from
     * the event alone.
     */
    data class ShowCommentOptionPopup(
        val commentId: Int,
        val user: UserDomainModel,
        val isCommentOwner: Boolean
    ) : BralaVoEvent()

    data class ShowThreadOptionPopup(
        val threadId: Int,
        val user: UserDomainModel,
        val isThreadOwner: Boolean
    ) : BralaVoEvent()

    data class ThreadToShareLoaded(val thread: BralaVoThreadDomainModel) : BralaVoEvent()
    data class CommentToEditLoaded(
        val comment: BralaVoCommentDomainModel
    ) : BralaVoEvent()

    data class ChannelsUpdated(
        val bralaVoChannels: List<BralaVoChannelDomainModel>
    ) : BralaVoEvent()
    object Started : BralaVoEvent()
    object Paused : BralaVoEvent()
    object Closed : BralaVoEvent()
    object Cleared : BralaVoEvent()
    object Reset : BralaVoEvent()
    object Stopped : BralaVoEvent()
    data class AttachmentUploaded(
        val attachment: AttachmentDomainModel
    ) : BralaVoEvent()
}
