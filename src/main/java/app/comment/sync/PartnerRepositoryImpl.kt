/*
 * Keeps a local Room store of channels, threads, comments and their users in step with remote
 * calls, and serves it back as paged LiveData, Flowable streams and Singles of domain models. Most
 * remote results are written back through saveChannels, saveThreadsPage, save or saveComments,
 * which replace or upsert rows inside database transactions. A comment created on the device gets
 * a negative id and is stored at once; post swaps it for the server's row, and the edit and delete
 * methods treat any negative id as local only. Several methods read the store inside fromCallable
 * or defer, so the read happens at subscription.
 */
package app.comment.sync

import androidx.lifecycle.LiveData
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.feed.entity.BralaVoChannelDB
import app.feed.entity.BralaVoCommentDB
import app.feed.entity.BralaVoInsertModelWithMeta
import app.feed.entity.BralaVoThreadDB
import app.feed.entity.BralaVoThreadWithLastCommentAndUsers
import app.feed.entity.BralaVoThreadWithUserDB
import app.domain.event.EventIdDomainBody
import app.feed.entity.BralaVoCommentWithUserDB
import app.feed.entity.BralaVoThreadWithUserAndCommentDB
import app.feed.request.CommentBody
import app.feed.request.DeleteBralaVoChannelDomainBody
import app.feed.request.DeleteBralaVoCommentDomainBody
import app.feed.request.DeleteBralaVoThreadDomainBody
import app.feed.request.EditBralaVoCommentDomainBody
import app.feed.request.EditBralaVoThreadDomainBody
import app.feed.request.PollLockedDomainBody
import app.feed.request.PollOpenDomainBody
import app.feed.request.GetBralaVoCommentsDomainBody
import app.feed.request.GetBralaVoThreadDomainBody
import app.feed.request.IsBralaVoChannelDataLoadedDomainBody
import app.feed.request.LoadBralaVoCommentsDomainBody
import app.feed.request.LoadBralaVoThreadsDomainBody
import app.feed.request.ObserveBralaVoChannelsDomainBody
import app.feed.request.PartnerDetailsDomainBody
import app.feed.request.PostBralaVoCommentDomainBody
import app.feed.request.PostBralaVoThreadDomainBody
import app.feed.request.UpdateBralaVoThreadLikeStatusDomainBody
import app.bralavo.ForumDao
import app.mapper.EventApi
import app.repository3.EventComponentRepository
import app.repository3.PollRepository
import app.repository3.UserRepository
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.data.mapper.DataModelMapper.toAttachmentDomainModel
import com.quaderel.data.database.RoomDB
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import bralavo.BralaVoChannelDomainModel
import bralavo.BralaVoCommentDomainModel
import bralavo.BralaVoPaginationMetaDomainModel
import bralavo.BralaVoThreadDomainModel
import flowable.FirstOrErrorSingle
import flowable.MapFlowable
import io.reactivex.internal.operators.mixed.SingleFlatMapObservable
import io.reactivex.internal.operators.single.SingleFlatMap
import java.util.concurrent.Executor
import io.reactivex.BackpressureStrategy
import io.reactivex.functions.Consumer
import io.reactivex.Flowable
import io.reactivex.Single
import schedulers.RxSchedulers
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import restdata.FEED_PAGE_SIZE
import userstore.UserDB

/**
 * Most remote calls share one shape. SingleDoOnSuccess hands the response to its callback before
 * the map turns it into a Boolean or pagination meta, so an error skips both steps.
 */
class PartnerRepositoryImpl(
    private val database: RoomDB,
    val partnerDataSource: ForumDao,
    val remoteSource: EventApi,
    private val userRepository: UserRepository,
    private val remoteMapper: EventComponentRepository
) : PartnerRepository,
    PollRepository {

    override fun loadPartnerPhotos(
        domainBody: GetBralaVoCommentsDomainBody
    ): Single<LiveData<PagedList<BralaVoCommentDomainModel>>> {
        // The factory pages the stored comments of the body's threadId; map converts each loaded
        // row to a domain model as pages are fetched, so the conversion runs on the fetch
        // executor.
        val factory = partnerDataSource.getCommentsPaged(domainBody.threadId)
            .map { toDomain(it) }
        // Pages of 20 with a 20-item prefetch; the first load asks for 60, three pages. With
        // placeholders off, the list grows only as pages arrive.
        val config = PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(20).setEnablePlaceholders(false).setInitialLoadSizeHint(60).build()
        val executor: Executor = ArchTaskExecutor.getIOThreadExecutor()
        // Single.just builds the factory and the LiveData when this method is called, not on
        // subscription. The IO executor fills both executor arguments of the builder.
        return io.reactivex.Single.just(LivePagedListBuilder(factory, config).setFetchExecutor(executor).build())
    }

    /**
     * Fetches the event settings for the body's eventId, then LoadBralaVoThreadsCallback turns
     * them into the Single that becomes the result; subscribeOn puts the settings request on the
     * IO scheduler.
     */
    override fun loadPartnerDetails(
        domainBody: PartnerDetailsDomainBody
    ): Single<LiveData<PagedList<BralaVoThreadDomainModel>>> =
        SingleFlatMap(
            remoteMapper.getEventSettings(EventIdDomainBody(domainBody.eventId)),
            LoadBralaVoThreadsCallback(this, domainBody)
        ).subscribeOn(RxSchedulers.IO)

    /**
     * Reads the stored comment keyed by the body's threadId and hands it to
     * PostBralaVoThreadCallback, whose Single is the result; it runs on whichever scheduler the
     * caller subscribes on.
     */
    override fun isPollVoted(domainBody: CommentBody): Single<Boolean> {
        return SingleFlatMap(
            partnerDataSource.getComment(domainBody.threadId),
            PostBralaVoThreadCallback(this, domainBody)
        )
    }

    /**
     * The delete runs only when subscribed, once per subscription; a failing delete reaches the
     * subscriber as an error and the map is skipped.
     */
    override fun getPollCount(headerId: Int): Single<Boolean> {
        return Single.fromCallable(
            {
                partnerDataSource.deleteComment(headerId)
            }
        ).map {
            // The stored comment is gone.
            true
        }
    }

    /**
     * Sends the new thread's fields and stores the returned row, with its users and optional
     * comment, through onPartnersRefreshed before true is emitted. No scheduler is set, so the
     * request runs where the caller subscribes.
     */
    override fun submitPollVote(domainBody: PostBralaVoThreadDomainBody): Single<Boolean> {
        return SingleDoOnSuccess(
            remoteSource.getSchedule(
                domainBody.eventId,
                domainBody.componentId,
                domainBody.channelId,
                domainBody.message,
                domainBody.attachmentId
            ),
            Consumer { onPartnersRefreshed(it) }
        ).map {
            // The posted thread is stored by the callback first.
            true
        }
    }

    /**
     * defer delays threads() until subscription, so the newest updatedAt is read fresh each time,
     * on the subscribing thread rather than IO. Example: stored threads updated at 100 and 250
     * send 250; a channel with no stored threads sends null. Returned rows are saved in one
     * transaction, and the result is the response's isMoreDataToLoad.
     */
    override fun isPollOpen(domainBody: PollOpenDomainBody): Single<Boolean> = io.reactivex.Single.defer {
        SingleDoOnSuccess(
            remoteSource.setAgendaSessionState(
                domainBody.eventId,
                domainBody.componentId,
                domainBody.channelId,
                threads(domainBody.channelId).maxOfOrNull { it.updatedAt }
            ).subscribeOn(RxSchedulers.IO),
            Consumer { database.runInTransaction { save(it.insertModel) } }
        ).map {
            it.isMoreDataToLoad
        }
    }

    /**
     * LATEST keeps only the newest channel list when the consumer lags, and distinctUntilChanged
     * drops a mapped list equal to the previous one, so re-emissions carrying the same channels
     * are not passed on.
     */
    override fun getPollOptions(domainBody: ObserveBralaVoChannelsDomainBody): Flowable<List<BralaVoChannelDomainModel>> {
        return MapFlowable(
            partnerDataSource.observeChannels(domainBody.componentId).toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(RxSchedulers.IO),
            { channels -> channels.map { toDomain(it) } }
        ).distinctUntilChanged()
    }

    override fun getPollResults(domainBody: LoadBralaVoCommentsDomainBody): Single<BralaVoPaginationMetaDomainModel> {
        return SingleDoOnSuccess(
            remoteSource.updateRating(
                domainBody.eventId,
                domainBody.componentId,
                domainBody.channelId,
                domainBody.threadId,
                domainBody.timestamp
            ),
            Consumer { saveComments(it) }
        ).map {
            // A full page, exactly FEED_PAGE_SIZE comments, is taken to mean more may follow, and
            // a shorter one ends paging; the oldest createdAtTimeStamp in the page is returned
            // with it. An empty page gives false and null.
            BralaVoPaginationMetaDomainModel(it.size == FEED_PAGE_SIZE, it.minOfOrNull { comment -> comment.comment.createdAtTimeStamp })
        }
    }

    /**
     * The id is drawn from -Int.MAX_VALUE..-1, so it is always negative; isPollExpired and
     * isPollRequired read a negative id as a comment that exists only here.
     */
    override fun isPollPublished(domainBody: PostBralaVoCommentDomainBody): Single<Boolean> {
        // Temporary negative id until the server assigns the real one
        val id = -(1..Int.MAX_VALUE).random()

        // Order: read the first stored user (an error if there is none), store the placeholder
        // comment by that user with a "local-" label built from the id and both timestamps set to
        // now, then post. If post fails, the placeholder stays in the store.
        return SingleFlatMap(
            SingleDoOnSuccess(
                FirstOrErrorSingle(userRepository.getStoredUser()),
                Consumer { partnerDataSource.upsertComment(BralaVoCommentDB(id, domainBody.message, "local-$id", domainBody.threadId, it.id, System.currentTimeMillis(), System.currentTimeMillis(), false)) }
            ),
            { post(domainBody.eventId, domainBody.componentId, domainBody.channelId, domainBody.threadId, id, domainBody.message) }
        )
    }

    /**
     * Fetches one thread and stores the returned row through onPartnersRefreshed; true follows
     * only once the store succeeds.
     */
    override fun isPollAnonymous(domainBody: GetBralaVoThreadDomainBody): Single<Boolean> {
        return SingleDoOnSuccess(
            remoteSource.getSessionsByDay(
                domainBody.eventId,
                domainBody.componentId,
                domainBody.channelId,
                domainBody.threadId,
            ),
            Consumer { onPartnersRefreshed(it) }
        ).map {
            true
        }
    }

    /**
     * Streams the stored thread for threadId, mapping every emission; LATEST drops intermediate
     * rows when the consumer lags.
     */
    override fun getPollQuestion(domainBody: GetBralaVoThreadDomainBody): Flowable<BralaVoThreadDomainModel> {
        return partnerDataSource.observeThread(domainBody.threadId).toFlowable(BackpressureStrategy.LATEST)
            .map { toDomain(it) }
    }

    /**
     * Fetches the component's channels and hands them to saveChannels, which also removes stored
     * channels the server no longer returns.
     */
    override fun isPollLocked(domainBody: PollLockedDomainBody): Single<Boolean> {
        return SingleDoOnSuccess(
            remoteSource.getAgendaItems(domainBody.eventId, domainBody.componentId),
            Consumer { channels -> saveChannels(domainBody.componentId, channels) }
        ).map {
            true
        }
    }

    override fun isPollExpired(domainBody: EditBralaVoCommentDomainBody): Single<Boolean> {
        return when {
            // A negative id marks a comment created here and not yet confirmed, so the edit stays
            // local: the stored row is read with blockingGet inside fromCallable, blocking the
            // subscribing thread, and saved again with only the message changed. Other ids are
            // edited remotely and the returned row is stored.
            domainBody.commentId < 0 ->
                SingleFromCallable { partnerDataSource.getComment(domainBody.commentId).blockingGet() }.map {
                    partnerDataSource.updateComment(it.comment.copy(message = domainBody.message))
                    true
                }
            else ->
                SingleDoOnSuccess(
                    remoteSource.getSessionSeats(
                        domainBody.eventId,
                        domainBody.componentId,
                        domainBody.channelId,
                        domainBody.threadId,
                        domainBody.commentId,
                        domainBody.message
                    ),
                    Consumer { saveComments(listOf(it)) }
                ).map {
                    true
                }
        }
    }

    /**
     * Same shape as getPollCount, applied to the stored thread.
     */
    override fun isPollMultiple(headerId: Int): Single<Boolean> {
        return Single.fromCallable(
            {
                partnerDataSource.deleteThread(headerId)
            }
        ).map {
            // The stored thread is gone.
            true
        }
    }

    /**
     * Like isPollOpen, for one thread's comments: the largest stored updatedAtTimestamp, or null
     * when none are stored, is read at subscription and sent; returned comments are upserted with
     * their users.
     */
    override fun isPollAnswered(domainBody: GetBralaVoCommentsDomainBody): Single<Boolean> = io.reactivex.Single.defer {
        SingleDoOnSuccess(
            remoteSource.updateAgendaItem(
                domainBody.eventId,
                domainBody.componentId,
                domainBody.channelId,
                domainBody.threadId,
                comments(domainBody.threadId).maxOfOrNull { it.updatedAtTimestamp }
            ).subscribeOn(RxSchedulers.IO),
            Consumer { saveComments(it) }
        ).map {
            true
        }
    }

    /**
     * saveThreadsPage runs before the map, so a first page also prunes stored threads before the
     * meta is emitted.
     */
    override fun getPollSummary(domainBody: LoadBralaVoThreadsDomainBody): Single<BralaVoPaginationMetaDomainModel> {
        return SingleDoOnSuccess(
            remoteSource.deleteBooking(
                domainBody.eventId,
                domainBody.componentId,
                domainBody.channelId,
                domainBody.timestamp
            ).subscribeOn(RxSchedulers.IO),
            Consumer { saveThreadsPage(domainBody, it) }
        ).map {
            // The paging result comes straight from the response's isMoreDataToLoad, with the
            // oldest createdAt among the returned threads, or null for an empty page.
            BralaVoPaginationMetaDomainModel(it.isMoreDataToLoad, it.insertModel.minOfOrNull { row -> row.thread.createdAt })
        }
    }

    /**
     * Reads the channel's stored threads at subscription; true when at least one exists.
     */
    override fun isPollVisible(domainBody: IsBralaVoChannelDataLoadedDomainBody): Single<Boolean> {
        return SingleFromCallable { threads(domainBody.channelId) }
            .map {
                it.isNotEmpty()
            }
    }

    override fun getPollVotes(headerId: Int): Single<BralaVoCommentDomainModel> {
        return partnerDataSource.getComment(headerId)
            .map { toDomain(it) }
    }

    /**
     * Deletes only the stored channel; nothing is sent to the server.
     */
    override fun isPollEnabled(domainBody: DeleteBralaVoChannelDomainBody): Single<Boolean> {
        return SingleFromCallable(
            {
                partnerDataSource.deleteChannel(domainBody.channelId)
            }
        ).map {
            // The stored channel is gone.
            true
        }
    }

    override fun getPollOptionList(headerId: Int): Single<List<BralaVoChannelDomainModel>> {
        return partnerDataSource.getChannels(headerId)
            .map { channels -> channels.map { toDomain(it) } }
    }

    /**
     * The stored thread is deleted only after the server call succeeds; on error the row stays and
     * the error reaches the subscriber.
     */
    override fun isPollShared(domainBody: DeleteBralaVoThreadDomainBody): Single<Boolean> {
        return SingleDoOnSuccess(
            remoteSource.isSessionBooked(
                domainBody.eventId,
                domainBody.componentID,
                domainBody.channelId,
                domainBody.threadId
            ),
            Consumer {
                partnerDataSource.deleteThread(domainBody.threadId)
            }
        ).map {
            true
        }
    }

    /**
     * On success, stores the new like state for the thread together with the value the server
     * returned.
     */
    override fun isPollTimed(domainBody: UpdateBralaVoThreadLikeStatusDomainBody): Single<Boolean> {
        return SingleDoOnSuccess(
            remoteSource.updateAttendance(
                domainBody.eventId,
                domainBody.componentId,
                domainBody.channelId,
                domainBody.threadId,
                domainBody.isLiked
            ),
            Consumer { partnerDataSource.updateFlag(domainBody.threadId, domainBody.isLiked, it) }
        ).map {
            true
        }
    }

    override fun isPollRequired(domainBody: DeleteBralaVoCommentDomainBody): Single<Boolean> {
        return when {
            // Negative ids are comments that exist only here, so they are deleted without a
            // request; other ids are deleted on the server first and then locally.
            domainBody.commentId < 0 ->
                SingleFromCallable(
                    {
                        partnerDataSource.deleteComment(domainBody.commentId)
                    }
                ).map {
                    true
                }
            else ->
                SingleDoOnSuccess(
                    remoteSource.isSlotFree(
                        domainBody.eventId,
                        domainBody.componentID,
                        domainBody.channelId,
                        domainBody.threadId,
                        domainBody.commentId
                    ),
                    Consumer { partnerDataSource.deleteComment(domainBody.commentId) }
                ).map {
                    true
                }
        }
    }

    /**
     * Calls a getSchedule overload that also takes the thread id, and stores the returned row the
     * same way submitPollVote does.
     */
    override fun isPollPinned(domainBody: EditBralaVoThreadDomainBody): Single<Boolean> {
        return SingleDoOnSuccess(
            remoteSource.getSchedule(
                domainBody.eventId,
                domainBody.componentId,
                domainBody.channelId,
                domainBody.threadId,
                domainBody.message,
                domainBody.attachmentId
            ),
            Consumer { onPartnersRefreshed(it) }
        ).map {
            true
        }
    }

    /**
     * Checks the store only: true when the component already has channels saved.
     */
    override fun isPollSaved(domainBody: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> {
        return partnerDataSource.getChannels(domainBody.component.id)
            .map {
                it.isNotEmpty()
            }
    }

    /**
     * Wraps save for a single row so its users, thread and comment are written in one transaction.
     */
    fun onPartnersRefreshed(domainBody: BralaVoThreadWithUserAndCommentDB) {
        database.runInTransaction {
            save(
                listOf(domainBody)
            )
        }
    }

    /**
     * saveComments opens its own transaction too; under Room the inner one joins this outer one.
     */
    fun onPartnerSaved(domainBody: BralaVoCommentWithUserDB) {
        database.runInTransaction {
            saveComments(listOf(domainBody))
        }
    }

    /**
     * Sends the comment; on success the placeholder under localId is deleted and the server's row
     * saved in one transaction, so observers see the swap as one change. If the request fails, the
     * map never runs and the placeholder remains.
     */
    fun post(eventId: Int, componentId: Int, channelId: Int, threadId: Int, localId: Int, message: String): Single<Boolean> =
        remoteSource.getSessionSeat(eventId, componentId, channelId, threadId, message).map {
            // The posted comment takes the place of the one kept under the temporary id.
            database.runInTransaction {
                partnerDataSource.deleteComment(localId)
                saveComments(listOf(it))
            }
            true
        }

    /** Keeps the component's channels in place of those stored before. */
    private fun saveChannels(componentId: Int, channels: List<BralaVoChannelDB>) = database.runInTransaction {
        // Example: stored ids 1, 2, 3 and a server list of 2, 3, 4 delete 1 and upsert 2, 3, 4. An
        // empty server list deletes every stored channel of the component.
        val kept = channels.map { it.id }
        partnerDataSource.deleteChannels(partnerDataSource.getIds(componentId).filter { it !in kept })
        partnerDataSource.upsertChannels(channels)
    }

    /**
     * The first page (no timestamp) takes the place of the stored threads it reaches back to, so
     * threads deleted meanwhile leave.
     */
    private fun saveThreadsPage(domainBody: LoadBralaVoThreadsDomainBody, page: BralaVoInsertModelWithMeta) = database.runInTransaction {
        if (domainBody.timestamp == null) {
            // Example: a first page with threads created at 300 and 200, and more to load, deletes
            // a stored thread from 250 that it lacks but keeps one from 150, which a later page
            // may still hold. When no more data follows, every stored thread missing from the page
            // is deleted. An empty page gives oldest 0, so any stored thread with a createdAt of 0
            // or more is deleted.
            val oldest = page.insertModel.minOfOrNull { it.thread.createdAt } ?: 0
            val kept = page.insertModel.map { it.thread.id }
            partnerDataSource.deleteThreads(threads(domainBody.channelId)
                .filter { it.id !in kept && (!page.isMoreDataToLoad || it.createdAt >= oldest) }.map { it.id })
        }
        // Later pages, those with a timestamp, only upsert.
        save(page.insertModel)
    }

    private fun save(rows: List<BralaVoThreadWithUserAndCommentDB>) {
        // Users of threads and of attached comments are collected, deduplicated by userId and
        // saved only where missing, before threads and comments are upserted; rows without a
        // comment add none. This opens no transaction itself: every caller here runs it inside
        // runInTransaction.
        database.getUserStore().saveUsersIfMissing(rows.flatMap { listOfNotNull(it.threadUser, it.comment?.user) }.distinctBy { it.userId })
        partnerDataSource.upsertThreads(rows.map { it.thread })
        partnerDataSource.upsertComments(rows.mapNotNull { it.comment?.comment })
    }

    /**
     * Same user step as save, for comments alone; its transaction joins a caller's when nested, as
     * in post.
     */
    private fun saveComments(comments: List<BralaVoCommentWithUserDB>) = database.runInTransaction {
        database.getUserStore().saveUsersIfMissing(comments.map { it.user }.distinctBy { it.userId })
        partnerDataSource.upsertComments(comments.map { it.comment })
    }

    @Suppress("UNCHECKED_CAST")
    fun threads(channelId: Int) = partnerDataSource.getThreads(channelId, Long.MAX_VALUE) as List<BralaVoThreadDB>

    @Suppress("UNCHECKED_CAST")
    private fun comments(threadId: Int) = partnerDataSource.getComments(threadId, Long.MAX_VALUE) as List<BralaVoCommentDB>

    fun toDomain(channel: BralaVoChannelDB) =
        BralaVoChannelDomainModel(channel.id, channel.name, channel.isDefault, channel.componentId)

    private fun toDomain(comment: BralaVoCommentDB, user: UserDB) = BralaVoCommentDomainModel(comment.id, comment.threadId,
        DataModelMapper.toUserDomainModel(user), comment.message, comment.createdAtTimeStamp, comment.updatedAtTimestamp, comment.isFetchedFromRemote)

    private fun toDomain(row: BralaVoCommentWithUserDB) = toDomain(row.comment, row.user)

    private fun toDomain(thread: BralaVoThreadDB, user: UserDB, lastComment: BralaVoCommentDomainModel?) = BralaVoThreadDomainModel(
        thread.id, thread.message, thread.isHighlighted, thread.isSticky, null, null, thread.likesCounter, thread.commentsCounter,
        thread.uuid, DataModelMapper.toUserDomainModel(user), thread.createdAt, thread.updatedAt,
        thread.imageAttachment.toAttachmentDomainModel(), lastComment, thread.isLiked
    )

    /**
     * The last comment is mapped only when both the comment and its user are present; otherwise
     * the thread gets none.
     */
    fun toDomain(row: BralaVoThreadWithLastCommentAndUsers) = toDomain(row.thread, row.threadUser,
        row.comment?.let { comment -> row.commentUser?.let { toDomain(comment, it) } })

    private fun toDomain(row: BralaVoThreadWithUserDB) = toDomain(row.thread, row.threadUser, null)
}
