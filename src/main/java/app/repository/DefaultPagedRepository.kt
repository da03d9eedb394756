package app.repository

import androidx.lifecycle.LiveData
import agenda2.DomainMappingFunction
import agenda2.DomainModelMapper
import agenda2.ModelMapper
import agenda2.ResponseModelMapper
import app.attendees3.UserStore
import app.callback2.CallbackDispatcher
import app.db.SwitchedTaskHandler
import app.eventlist.DelegatingCallback
import app.inbox.db.InboxFoldersCallback
import app.inbox.db.InboxMessagesCallbacks
import app.inbox.db.InboxMessagesFragment
import app.mapper.EventApi
import app.mapper.MeetingMappingFunctions
import app.repository3.EventSettingsRepository
import app.repository3.SpeakerScheduleRepository
import app.repository3.UserRepository
import com.quaderel.data.database.RoomDB
import folder.InboxFolder
import g1.j_2
import inbox.CreateInboxThreadDomainBody
import inbox.GetInboxMessagesDomainBody
import inbox.GetInboxThreadsDomainBody
import inbox.InboxArgument
import inbox.InboxMessageDomainModel
import inbox.InboxMessageListItem
import inbox.InboxMessagesMetaDomainModel
import inbox.InboxThreadDomainModel
import inbox.InboxThreadReplyRequest
import inbox.InboxThreadsMetaDomainModel
import io.reactivex.internal.operators.single.SingleFlatMap
import meeting.data.SwitchingCallback
import resource.Resource
import java.util.Objects
import java.util.UUID
import kotlin.random.Random

class DefaultPagedRepository(
    val database: RoomDB,
    val dataSource: InboxMessagesFragment,
    val localDataSource: InboxMessagesCallbacks,
    val remoteDataSource: InboxFoldersCallback,
    val mapper: UserStore,
    val preferences: EventApi,
    val scheduler: UserRepository,
    val threadPool: EventSettingsRepository
) : SpeakerScheduleRepository, PagedDataSource {
    override fun getScheduleItem(scheduleId: Int): qq.o_2<InboxThreadDomainModel> = dataSource
        .getMessagesForFolder(scheduleId)
        .j(SpeakersRecyclerAdapter(this, scheduleId))

    /**
     * Builds the same paged output as getPagedItemsFiltered, with identical configuration and
     * executor arguments; change both together.
     */
    override fun getPagedItems(folderId: Int): LiveData<j_2<InboxMessageListItem>> {
        val responseModels = localDataSource.getMessagePager(folderId).b(ResponseModelMapper(22))
        val schedules = g1.e_2(responseModels, ModelMapper(10))
        val executor = l.a_2.w

        return g1.h(executor, schedules, j_2.b_2(40, 40, true, 120), executor).b
    }

    /**
     * Throws NullPointerException right away, not through the returned Single, when there is no
     * stored user.
     */
    override fun createSchedule(schedule: InboxArgument): qq.o_2<InboxMessageDomainModel> {
        val storedUser = scheduler.getStoredUser()
        Objects.requireNonNull(storedUser)
        val withUser = dr.e_2(cr.i_2(storedUser), CreateScheduleFunction(this, schedule, 0))
        val saved = SingleFlatMap(withUser, SwitchingCallback(this, schedule, 5))

        return io.reactivex.internal.operators.single.a_2(
            dr.c_2(saved, SwitchedTaskHandler(this, schedule, 23)),
            ResponseModelMapper(23)
        )
    }

    override fun getScheduleCount(scheduleId: Int): qq.o_2<Int> =
        preferences.getCountByEvent(scheduleId)
            .i(ScheduleMapper(this, scheduleId, 2))
            .g(SpeakersRecyclerAdapter(this, scheduleId))

    override fun isScheduleActive(scheduleId: Int): qq.o_2<Boolean> =
        preferences.isLiked(scheduleId)
            .i(ScheduleMapper(this, scheduleId, 0))

    /**
     * isArchive picks deleteItem, otherwise deleteNote. Both take the same lastThreadId cursor,
     * and the result is checked for null before mapping.
     */
    override fun getScheduleSlots(body: GetInboxThreadsDomainBody): qq.o_2<InboxThreadsMetaDomainModel> {
        val threads = if (body.isArchive) {
            preferences.deleteItem(body.lastThreadId)
        } else {
            preferences.deleteNote(body.lastThreadId)
        }
        Objects.requireNonNull(threads)

        return io.reactivex.internal.operators.single.a_2(
            dr.e_2(threads, ResultMapper(this, 1)),
            DomainModelMapper(10)
        )
    }

    override fun isScheduleLocked(scheduleId: Int): qq.o_2<Boolean> =
        preferences.isFavorite(scheduleId)
            .i(ScheduleMapper(this, scheduleId, 1))

    /**
     * A reply is sent as a new argument through createSchedule, so it follows the same user lookup
     * and save chain.
     */
    override fun updateSchedule(update: InboxThreadReplyRequest): qq.o_2<InboxMessageDomainModel> {
        // Drawn from 1..Int.MAX_VALUE and then negated, so the id is always in -Int.MAX_VALUE..-1,
        // never zero or positive.
        val id = (1..Int.MAX_VALUE).random(Random)
        // A fresh random UUID per call, so two replies with the same text still get distinct
        // values.
        val message = UUID.randomUUID().toString()

        return createSchedule(
            InboxArgument(
                id = -id,
                threadId = update.threadId,
                message = message,
                text = update.message,
                attachments = update.attachments
            )
        )
    }

    override fun getSchedulesByIds(scheduleIds: List<String>): qq.o_2<Resource<InboxThreadDomainModel>> {
        // The ids are joined with the default ", " separator, so ["a", "b"] is passed as "a, b".
        val messages = dataSource.searchMessages(scheduleIds.joinToString())
        Objects.requireNonNull(messages)
        val switched = SingleFlatMap(messages, SwitchingCallback(this, scheduleIds, 4))

        return SingleFlatMap(switched, CallbackDispatcher(this, 20))
    }

    /**
     * true reads from getMessagesPager and false from getSearchPager. Both are mapped the same way
     * before paging.
     */
    override fun getPagedItemsFiltered(isFiltered: Boolean): LiveData<j_2<InboxThreadDomainModel>> {
        val daySchedules = (if (isFiltered)  {
            dataSource.getMessagesPager()
        } else {
            dataSource.getSearchPager()
        }).b(DomainModelMapper(9))
        val executor = l.a_2.w

        return g1.h(executor, daySchedules, j_2.b_2(40, 40, true, 120), executor).b
    }

    /**
     * Pages by threadId with lastMessageTimestamp as the cursor.
     */
    override fun getScheduleDetails(body: GetInboxMessagesDomainBody): qq.o_2<InboxMessagesMetaDomainModel> {
        val notes = preferences.getNotes(body.threadId, 40, body.lastMessageTimestamp)
        Objects.requireNonNull(notes)

        return io.reactivex.internal.operators.single.a_2(
            dr.e_2(notes, ResultMapper(this, 0)),
            DomainMappingFunction.SPEAKER_ID_MAPPER
        )
    }

    override fun getScheduleStatus(scheduleStatus: CreateInboxThreadDomainBody): qq.o_2<Int> {
        val groups = preferences.getGroupsByTags(scheduleStatus.message, scheduleStatus.recipientsIds)
        Objects.requireNonNull(groups)

        return io.reactivex.internal.operators.single.a_2(
            dr.e_2(groups, DelegatingCallback(this, 20)),
            MeetingMappingFunctions.variant23
        )
    }

    override fun getScheduleTotal(): qq.h<Int> = dataSource.getUnreadCountFlow()

    /**
     * Drops every folder whose name equals getEventTitle() and keeps the rest in input order. An
     * empty list gives an empty list.
     */
    fun filterOwnItems(items: List<InboxFolder>): List<InboxFolder> =
        with(items) {
            val saved = threadPool.getEventTitle()
            val result = mutableListOf<InboxFolder>()

            forEach {
                if (it.name != saved) {
                    result.add(it)
                }
            }

            result
        }
}
