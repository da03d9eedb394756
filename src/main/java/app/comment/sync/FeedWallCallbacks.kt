/*
 * Two RxJava Function adapters over a PartnerRepositoryImpl. The first ignores its argument and
 * turns the body's channel id into paged LiveData of domain threads, read from the repository's
 * local data source. The second finds a stored comment's thread to get its channel, then posts the
 * comment through the repository.
 */
package app.comment.sync

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.feed.entity.BralaVoCommentWithUserDB
import app.feed.request.CommentBody
import app.feed.request.PartnerDetailsDomainBody
import bralavo.BralaVoThreadDomainModel
import io.reactivex.Single
import io.reactivex.functions.Function

/** The channel's stored threads, sticky ones first and then the newest, paged. */
class LoadBralaVoThreadsCallback(
    private val repository: PartnerRepositoryImpl,
    private val domainBody: PartnerDetailsDomainBody
) : Function<Any, Single<LiveData<PagedList<BralaVoThreadDomainModel>>>> {
    override fun apply(settings: Any): Single<LiveData<PagedList<BralaVoThreadDomainModel>>> {
        val factory = repository.partnerDataSource.getThreadsPaged(domainBody.channelId).map { repository.toDomain(it) }
        // Pages hold 20 items, and with placeholders off the list holds only rows that have been
        // loaded.
        val config = PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).build()
        return Single.just(LivePagedListBuilder(factory, config).build())
    }
}

/** Sends again my stored comment that was not sent, in its thread's channel. */
class PostBralaVoThreadCallback(
    private val repository: PartnerRepositoryImpl,
    private val domainBody: CommentBody
) : Function<BralaVoCommentWithUserDB, Single<Boolean>> {
    override fun apply(local: BralaVoCommentWithUserDB): Single<Boolean> {
        // blockingFirst holds the calling thread until the thread's row is emitted.
        val thread = repository.partnerDataSource.observeThread(local.comment.threadId).blockingFirst().thread
        return repository.post(domainBody.eventId, domainBody.componentId, thread.channelId, thread.id, local.comment.id, local.comment.message)
    }
}
