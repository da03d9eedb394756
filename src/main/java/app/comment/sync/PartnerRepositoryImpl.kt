package app.comment.sync

import androidx.lifecycle.LiveData
import agenda2.DomainActionCallable
import agenda2.EntityResponseModelMapper
import agenda2.ResponseModelMapper
import agenda2.SaveCommentCallback
import app.cache.CacheStore
import app.callbacks2.ActionHandler
import app.db.SwitchedTaskHandler
import app.domain.event.EventIdDomainBody
import app.feed.entity.BralaVoCommentWithUserDB
import app.feed.entity.BralaVoThreadWithUserAndCommentDB
import app.feed.request.CommentBody
import app.feed.request.DeleteBralaVoChannelDomainBody
import app.feed.request.DeleteBralaVoCommentDomainBody
import app.feed.request.DeleteBralaVoThreadDomainBody
import app.feed.request.EditBralaVoCommentDomainBody
import app.feed.request.EditBralaVoThreadDomainBody
import app.feed.request.GetAgendaItemsDomainBody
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
import app.handlers.RepositoryUpdateCallback
import app.mapper.EventApi
import app.repository3.EventComponentRepository
import app.repository3.PollRepository
import app.repository3.UserRepository
import meeting.data.SwitchingCallback
import app.tasks.ChannelCallable
import app.upload.BoundCallback
import arch.TaskExecutors
import callback.MultiStepCallback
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
import paging.LivePagedListBuilder
import paging.PagedList
import rx.Flow
import rx.SingleSource
import schedulers.RxSchedulers
import single.CallableSingle
import single.DoOnSuccessSingle
import work.WorkManager

/**
 * Most remote calls share one shape. DoOnSuccessSingle hands the response to its callback before
 * the map turns it into a Boolean or pagination meta, so an error skips both steps.
 */
class PartnerRepositoryImpl(
    private val database: RoomDB,
    private val partnerDataSource: ForumDao,
    private val cacheStore: CacheStore,
    private val remoteSource: EventApi,
    private val userRepository: UserRepository,
    private val remoteMapper: EventComponentRepository,
    private val workManager: WorkManager
) : PartnerRepository,
    PollRepository {

    override fun loadPartnerPhotos(
        domainBody: GetBralaVoCommentsDomainBody
    ): SingleSource<LiveData<PagedList<BralaVoCommentDomainModel>>> {
        val factory = partnerDataSource.pageThreads(domainBody.threadId)
            .map(EntityResponseModelMapper(9))
        val config = PagedList.PagingConfig(20, 20, false, 60)
        val executor: Executor = TaskExecutors.ioExecutor
        // SingleSource.just builds the factory and the LiveData when this method is called, not on
        // subscription. The IO executor fills both executor arguments of the builder.
        return SingleSource.just(LivePagedListBuilder(executor, factory, config, executor).liveData)
    }

    /**
     * Event settings are fetched first and the thread load is flat-mapped on them. subscribeOn
     * moves the whole chain, settings call included, onto IO.
     */
    override fun loadPartnerDetails(
        domainBody: PartnerDetailsDomainBody
    ): SingleSource<LiveData<PagedList<BralaVoThreadDomainModel>>> =
        SingleFlatMap(
            remoteMapper.getEventSettings(EventIdDomainBody(domainBody.eventId)),
            LoadBralaVoThreadsCallback(this, domainBody)
        ).subscribeOn(RxSchedulers.IO)

    override fun isPollVoted(domainBody: CommentBody): SingleSource<Boolean> {
        return SingleFlatMap(
            partnerDataSource.observeThread(domainBody.threadId),
            PostBralaVoThreadCallback(this, domainBody, 1)
        )
    }

    override fun getPollCount(headerId: Int): SingleSource<Boolean> {
        return SingleSource.fromCallable(
            MarkByIdCallable(
                this,
                headerId
            )
        ).map {
            // A null or empty callable result reads as false.
            !it.isNullOrEmpty()
        }
    }

    override fun submitPollVote(domainBody: PostBralaVoThreadDomainBody): SingleSource<Boolean> {
        return DoOnSuccessSingle(
            remoteSource.getScheduleForDay(
                domainBody.eventId,
                domainBody.componentId,
                domainBody.channelId,
                domainBody.message,
                domainBody.attachmentId
            ),
            DispatchingCallback(this, 1)
        ).map {
            // True only when the response is empty; the callback still receives the full response
            // first.
            it.isEmpty()
        }
    }

    /**
     * subscribeOn is applied to the remote call itself, so that call and its callback run on IO.
     * The result is the response's hasNext.
     */
    override fun isPollOpen(domainBody: PartnerDetailsDomainBody): SingleSource<Boolean> {
        return DoOnSuccessSingle(
            remoteSource.setAgendaSessionState(
                domainBody.eventId,
                domainBody.componentId,
                domainBody.channelId,
                workManager.forChannel(domainBody.channelId)
            ).subscribeOn(RxSchedulers.IO),
            LoadBralaVoThreadsCallback(this, domainBody)
        ).map {
            it.hasNext
        }
    }

    override fun getPollOptions(domainBody: ObserveBralaVoChannelsDomainBody): Flow<List<BralaVoChannelDomainModel>> {
        // subscribeOn is set on the DAO stream before the mapping step, so the query runs on IO.
        return MapFlowable(
            partnerDataSource.observePostList(domainBody.componentId)
                .subscribeOn(RxSchedulers.IO),
            EntityResponseModelMapper(10)
        )
    }

    override fun getPollResults(domainBody: LoadBralaVoCommentsDomainBody): SingleSource<BralaVoPaginationMetaDomainModel> {
        return DoOnSuccessSingle(
            remoteSource.updateRating(
                domainBody.eventId,
                domainBody.componentId,
                domainBody.channelId,
                domainBody.threadId,
                domainBody.timestamp
            ),
            ActionHandler(this, domainBody, 28)
        ).map {
            it.paginationMeta
        }
    }

    /**
     * Ids are drawn from 1..Int.MAX_VALUE and negated, giving -2147483647..-1. That range never
     * yields zero and never Int.MIN_VALUE, whose negation would overflow.
     */
    override fun isPollPublished(domainBody: PostBralaVoCommentDomainBody): SingleSource<Boolean> {
        // Temporary negative id until the server assigns the real one
        val id = -(1..Int.MAX_VALUE).random()

        // Order matters here. A stored user must exist, because FirstOrErrorSingle errors
        // otherwise. The save callback then runs with the temporary id, and only afterwards does
        // BoundCallback receive that same id.
        return SingleFlatMap(
            DoOnSuccessSingle(
                FirstOrErrorSingle(userRepository.getStoredUser()),
                SaveCommentCallback(this, id, domainBody)
            ),
            BoundCallback(this, domainBody, id, 3)
        )
    }

    override fun isPollAnonymous(domainBody: GetBralaVoThreadDomainBody): SingleSource<Boolean> {
        return DoOnSuccessSingle(
            remoteSource.getSessionsByDay(
                domainBody.eventId,
                domainBody.componentId,
                domainBody.channelId,
                domainBody.threadId,
            ),
            DispatchingCallback(this, 0)
        ).map {
            it.isNotEmpty()
        }
    }

    override fun getPollQuestion(domainBody: GetBralaVoThreadDomainBody): Flow<BralaVoThreadDomainModel> {
        return SingleFlatMapObservable(
            remoteMapper.getEventSettings(EventIdDomainBody(domainBody.eventId)),
            MultiStepCallback(this, domainBody, 25)
        )
    }

    override fun isPollLocked(domainBody: GetAgendaItemsDomainBody): SingleSource<Boolean> {
        return DoOnSuccessSingle(
            remoteSource.getAgendaItems(domainBody.eventId, domainBody.componentId),
            MultiStepCallback(this, domainBody, 26)
        ).map {
            // Inverted: the result is true when the response says the poll is not open.
            !it.isOpen
        }
    }

    override fun isPollExpired(domainBody: EditBralaVoCommentDomainBody): SingleSource<Boolean> {
        return when {
            // A negative commentId matches the temporary ids that isPollPublished hands out. Such
            // comments are handled locally through the callable and never reach remoteSource; zero
            // and positive ids go to the server.
            domainBody.commentId < 0 ->
                CallableSingle(DomainActionCallable(this, domainBody, 1)).map {
                    it.isNotEmpty()
                }
            else ->
                DoOnSuccessSingle(
                    remoteSource.getSessionSeats(
                        domainBody.eventId,
                        domainBody.componentId,
                        domainBody.channelId,
                        domainBody.threadId,
                        domainBody.commentId,
                        domainBody.message
                    ),
                    DispatchingCallback(this, 2)
                ).map {
                    it.isNotEmpty()
                }
        }
    }

    override fun isPollMultiple(headerId: Int): SingleSource<Boolean> {
        return SingleSource.fromCallable(
            RemoveByIdCallable(
                this,
                headerId
            )
        ).map {
            // Same null-or-empty rule as getPollCount.
            !it.isNullOrEmpty()
        }
    }

    override fun isPollAnswered(domainBody: GetBralaVoCommentsDomainBody): SingleSource<Boolean> {
        return DoOnSuccessSingle(
            remoteSource.updateAgendaItem(
                domainBody.eventId,
                domainBody.componentId,
                domainBody.channelId,
                domainBody.threadId,
                workManager.forThread(domainBody.threadId)
            ).subscribeOn(RxSchedulers.IO),
            SwitchedTaskHandler(this, domainBody, 19)
        ).map {
            // Reports the response's isSuccessful flag; the handler still runs on any successful
            // emission, including an unsuccessful response.
            it.isSuccessful
        }
    }

    override fun getPollSummary(domainBody: LoadBralaVoThreadsDomainBody): SingleSource<BralaVoPaginationMetaDomainModel> {
        return DoOnSuccessSingle(
            remoteSource.deleteBooking(
                domainBody.eventId,
                domainBody.componentId,
                domainBody.channelId,
                domainBody.timestamp
            ).subscribeOn(RxSchedulers.IO),
            ActionHandler(this, domainBody, 27)
        ).map {
            it.paginationMeta
        }
    }

    override fun isPollVisible(domainBody: IsBralaVoChannelDataLoadedDomainBody): SingleSource<Boolean> {
        return partnerDataSource.observeCount(domainBody.channelId)
            .map {
                (it ?: 0) > 0
            }
    }

    override fun getPollVotes(headerId: Int): SingleSource<BralaVoCommentDomainModel> {
        return partnerDataSource.observeThread(headerId)
            .map(ResponseModelMapper(19))
    }

    override fun isPollEnabled(domainBody: DeleteBralaVoChannelDomainBody): SingleSource<Boolean> {
        return CallableSingle(
            ChannelCallable(
                this,
                domainBody,
                1
            )
        ).map {
            // A null result and a null isCreated both count as not created, and either gives true.
            !(it?.isCreated ?: false)
        }
    }

    override fun getPollOptionList(headerId: Int): SingleSource<List<BralaVoChannelDomainModel>> {
        return partnerDataSource.observePosts(headerId)
            .map(ResponseModelMapper(20))
    }

    override fun isPollShared(domainBody: DeleteBralaVoThreadDomainBody): SingleSource<Boolean> {
        return DoOnSuccessSingle(
            remoteSource.isSessionBooked(
                domainBody.eventId,
                domainBody.componentId,
                domainBody.channelId,
                domainBody.threadId
            ),
            SwitchingCallback(
                this,
                domainBody,
                3
            )
        ).map {
            it.isNotEmpty()
        }
    }

    override fun isPollTimed(domainBody: UpdateBralaVoThreadLikeStatusDomainBody): SingleSource<Boolean> {
        return DoOnSuccessSingle(
            remoteSource.updateAttendance(
                domainBody.eventId,
                domainBody.componentId,
                domainBody.channelId,
                domainBody.threadId,
                domainBody.isLiked
            ),
            SwitchedTaskHandler(this, domainBody, 20)
        ).map {
            it.isSuccessful
        }
    }

    override fun isPollRequired(domainBody: DeleteBralaVoCommentDomainBody): SingleSource<Boolean> {
        return when {
            // As in isPollExpired, a negative commentId stays local. The local branch is true when
            // the result is non-empty, while the remote branch is true only when the response is
            // empty.
            domainBody.commentId < 0 ->
                CallableSingle(
                    ActionCallable(
                        this,
                        domainBody,
                        0
                    )
                ).map {
                    !it.isNullOrEmpty()
                }
            else ->
                DoOnSuccessSingle(
                    remoteSource.isSlotFree(
                        domainBody.eventId,
                        domainBody.componentId,
                        domainBody.channelId,
                        domainBody.threadId,
                        domainBody.commentId
                    ),
                    ActionHandler(this, domainBody, 29)
                ).map {
                    it.isEmpty()
                }
        }
    }

    override fun isPollPinned(domainBody: EditBralaVoThreadDomainBody): SingleSource<Boolean> {
        return DoOnSuccessSingle(
            remoteSource.getSchedule(
                domainBody.eventId,
                domainBody.componentId,
                domainBody.channelId,
                domainBody.threadId,
                domainBody.message,
                domainBody.attachmentId
            ),
            RepositoryUpdateCallback(this, 10)
        ).map {
            it.isEmpty()
        }
    }

    override fun isPollLoaded(domainBody: CheckIfComponentDataIsLoadedDomainBody): SingleSource<Boolean> {
        return partnerDataSource.observePosts(domainBody.component.id)
            .map {
                // True once at least one post is stored for the component; an empty list gives
                // false.
                it.isNotEmpty()
            }
    }

    fun onPartnersRefreshed(domainBody: BralaVoThreadWithUserAndCommentDB) {
        // The insert runs inside one database transaction, so a failure partway leaves none of it
        // applied.
        database.runInTransaction {
            partnerDataSource.insert(
                domainBody
            )
        }
    }

    fun onPartnerSaved(domainBody: BralaVoCommentWithUserDB) {
        // The thread update is wrapped in a transaction for the same all-or-nothing reason as
        // onPartnersRefreshed.
        database.runInTransaction {
            partnerDataSource.updateThread(domainBody)
        }
    }
}
