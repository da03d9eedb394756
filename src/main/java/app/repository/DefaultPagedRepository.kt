package app.repository

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.attendees3.UserStore
import app.inbox.db.InboxFoldersCallback
import app.inbox.db.InboxMessagesCallbacks
import app.inbox.db.InboxMessagesFragment
import app.mapper.EventApi
import app.repository3.EventSettingsRepository
import app.repository3.SpeakerScheduleRepository
import app.repository3.UserRepository
import com.quaderel.data.database.RoomDB
import com.quaderel.data.database.exec
import com.quaderel.data.database.write
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.inbox.InboxMessageState
import com.quaderel.domain.user.UserDomainModel
import userstore.UserDB as InboxFolder
import repository.InboxRepository
import inbox.CreateInboxThreadDomainBody
import inbox.GetInboxMessagesDomainBody
import inbox.GetInboxThreadsDomainBody
import inbox.InboxArgument
import inbox.InboxFolderItem
import inbox.InboxMessageDetail
import inbox.InboxMessageDomainModel
import inbox.InboxMessageListItem
import inbox.InboxMessagesMetaDomainModel
import inbox.InboxThread
import inbox.InboxThreadDomainModel
import inbox.InboxThreadReplyRequest
import inbox.InboxThreadsMetaDomainModel
import inbox.InboxThreadsPage
import inboxdb.InboxMessage
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import resource.Resource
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
) : SpeakerScheduleRepository, PagedDataSource, InboxRepository {
    /** The stored thread, or the backend's when none is stored (which is then stored). */
    override fun getScheduleItem(scheduleId: Int): io.reactivex.Single<InboxThreadDomainModel> = dataSource
        .getMessagesForFolder(scheduleId)
        .flatMap { stored ->
            stored.firstOrNull()?.let { Single.just(toThread(it)) }
                ?: preferences.getGroup(scheduleId).map { saveThread(it) }
        }

    /**
     * Builds the same paged output as getPagedItemsFiltered, with identical configuration and
     * executor arguments; change both together.
     */
    override fun getPagedItems(folderId: Int): LiveData<PagedList<InboxMessageListItem>> =
        LivePagedListBuilder(localDataSource.getMessagePager(folderId).map { InboxMessageListItem(toMessage(it), false) }, CONFIG).build()

    /**
     * The message is kept at once as pending, under its temporary id, then sent; the sent message
     * replaces it, or it is marked not sent when sending fails. Throws NullPointerException right
     * away, not through the returned Single, when there is no stored user.
     */
    override fun createSchedule(schedule: InboxArgument): io.reactivex.Single<InboxMessageDomainModel> {
        val storedUser: Flowable<UserDomainModel> = scheduler.getStoredUser()
        return storedUser.firstOrError().flatMap { user ->
            val now = org.joda.time.DateTime().toString()
            val pending = InboxFolderItem(schedule.id, schedule.text, schedule.message, now, now, schedule.threadId, user.id,
                InboxMessageState.PENDING)
            localDataSource.showMessageItems(listOf(pending))
            preferences.getGroupDetails(schedule.text, schedule.message, schedule.threadId)
                .map { sent ->
                    database.write {
                        localDataSource.onMessageSelected(schedule.id)
                        sent.user?.let { mapper.saveUsersIfMissing(listOf(it)) }
                        localDataSource.showMessageItems(listOfNotNull(sent.message))
                    }
                    toMessage(sent)
                }
                .doOnError { localDataSource.updateMessageState(schedule.id, InboxMessageState.NOT_SENT) }
        }
    }

    /** Marks the thread read on the backend and here; the thread's id. */
    override fun getScheduleCount(scheduleId: Int): io.reactivex.Single<Int> =
        preferences.getCount(scheduleId)
            .doOnSuccess { database.exec("UPDATE inbox_threads SET thread_local_read_at = ? WHERE thread_id = ?", System.currentTimeMillis(), scheduleId) }

    /** Archives the thread (one at a time with the pages: see getScheduleSlots). */
    override fun isScheduleActive(scheduleId: Int): io.reactivex.Single<Boolean> =
        preferences.isLiked(scheduleId)
            .doOnSuccess { if (it) database.exec("UPDATE inbox_threads SET thread_is_archived = 1 WHERE thread_id = ?", scheduleId) }
            .subscribeOn(Schedulers.single())

    /**
     * isArchive picks deleteItem, otherwise deleteNote. Both take the same lastThreadId cursor;
     * the page's threads are stored. A page, an archive and an unarchive run one at a time, each
     * request with its storing, so that they are stored in the order the backend answered them:
     * a page of the archive answered before an unarchive can't store the thread as archived again
     * after it.
     */
    override fun getScheduleSlots(body: GetInboxThreadsDomainBody): io.reactivex.Single<InboxThreadsMetaDomainModel> {
        val threads = if (body.isArchive) {
            preferences.deleteItem(body.lastThreadId)
        } else {
            preferences.deleteNote(body.lastThreadId)
        }

        return threads.map { page ->
            page as InboxThreadsPage
            database.write {
                mapper.saveUsersIfMissing(page.users.distinctBy { it.id })
                page.threads.forEach { thread ->
                    if (dataSource.getMessagesForFolder(thread.id).blockingGet().isEmpty()) dataSource.insertEntity(thread)
                    else dataSource.updateEntity(thread)
                }
                remoteDataSource.setFolders(page.friends)
                localDataSource.showMessageItems(page.messages)
            }
            InboxThreadsMetaDomainModel(page.threads.lastOrNull()?.id, page.isMore)
        }.subscribeOn(Schedulers.single())
    }

    /** Takes the thread out of the archive (one at a time with the pages: see getScheduleSlots). */
    override fun isScheduleLocked(scheduleId: Int): io.reactivex.Single<Boolean> =
        preferences.isAvailable(scheduleId)
            .doOnSuccess { if (it) database.exec("UPDATE inbox_threads SET thread_is_archived = 0 WHERE thread_id = ?", scheduleId) }
            .subscribeOn(Schedulers.single())

    /**
     * A reply is sent as a new argument through createSchedule, so it follows the same user lookup
     * and save chain.
     */
    override fun updateSchedule(update: InboxThreadReplyRequest?): io.reactivex.Single<InboxMessageDomainModel> {
        // Drawn from 1..Int.MAX_VALUE and then negated, so the id is always in -Int.MAX_VALUE..-1,
        // never zero or positive.
        val id = (1..Int.MAX_VALUE).random(Random)
        // A fresh random UUID per call, so two replies with the same text still get distinct
        // values.
        val message = UUID.randomUUID().toString()

        return createSchedule(
            InboxArgument(
                id = -id,
                threadId = update!!.threadId,
                message = message,
                text = update.message
            )
        )
    }

    /** The thread of exactly these users: the stored one, else the backend's (stored), else none. */
    override fun getSchedulesByIds(scheduleIds: List<String>): io.reactivex.Single<Resource<InboxThreadDomainModel>> {
        // The ids are joined with the default ", " separator, so ["a", "b"] is passed as "a, b".
        val messages = dataSource.searchMessages(scheduleIds.joinToString())

        return messages.flatMap { stored ->
            stored.firstOrNull()?.let { Single.just(Resource.success(toThread(it))) }
                ?: preferences.getGroupsByIds(scheduleIds).map { Resource.success(it.data?.let { thread -> saveThread(thread) }) }
        }
    }

    /**
     * true (the archive, as the inbox screen asks) reads from getSearchPager, the archived threads,
     * and false from getMessagesPager. Both are mapped the same way before paging.
     */
    override fun getPagedItemsFiltered(isFiltered: Boolean): LiveData<PagedList<InboxThreadDomainModel>> {
        val daySchedules = (if (isFiltered)  {
            dataSource.getSearchPager()
        } else {
            dataSource.getMessagesPager()
        }).map { toThread(it) }

        return LivePagedListBuilder(daySchedules, CONFIG).build()
    }

    /**
     * Pages by threadId with lastMessageTimestamp as the cursor, the page's oldest message (the backend answers
     * newest first, those older than the cursor); the page's messages are stored.
     */
    override fun getScheduleDetails(body: GetInboxMessagesDomainBody): io.reactivex.Single<InboxMessagesMetaDomainModel> {
        val notes = preferences.getNotes(body.threadId, 40, body.lastMessageTimestamp)

        return notes.map { page ->
            database.write {
                mapper.saveUsersIfMissing(page.messages.mapNotNull { it.user }.distinctBy { it.id })
                localDataSource.showMessageItems(page.messages.mapNotNull { it.message })
            }
            InboxMessagesMetaDomainModel(page.messages.lastOrNull()?.message?.createdAt?.let { org.joda.time.DateTime.parse(it).millis }, page.hasMore)
        }
    }

    /** Starts a thread with the recipients and the first message; the new thread's id. */
    override fun getScheduleStatus(scheduleStatus: CreateInboxThreadDomainBody): io.reactivex.Single<Int> {
        val groups = preferences.getGroupsByTags(scheduleStatus.message, scheduleStatus.recipientsIds)

        return groups.map { saveThread(it).id }
    }

    override fun getScheduleTotal(): Flowable<Int> = dataSource.getUnreadCountFlow().toFlowable(io.reactivex.BackpressureStrategy.LATEST)

    private fun saveThread(thread: InboxThread): InboxThreadDomainModel {
        database.write {
            mapper.saveUsersIfMissing(thread.users)
            if (dataSource.getMessagesForFolder(thread.thread.id).blockingGet().isEmpty()) dataSource.insertEntity(thread.thread)
            else dataSource.updateEntity(thread.thread)
            remoteDataSource.setFolders(thread.folders)
            localDataSource.showMessageItems(listOf(thread.item))
        }
        return toThread(dataSource.getMessagesForFolder(thread.thread.id).blockingGet().first())
    }

    private fun toThread(row: InboxMessage) = InboxThreadDomainModel(
        row.thread.id, row.thread.name, row.user?.let { DataModelMapper.toUserDomainModel(it) }, row.message ?: "",
        row.lastMessageTimestamp ?: "", row.thread.updatedAt, row.thread.readAt, row.thread.localReadAt
    )

    private fun toMessage(row: InboxMessageDetail): InboxMessageDomainModel {
        val message = row.message!!
        return InboxMessageDomainModel(message.id, message.tempId, DataModelMapper.toUserDomainModel(row.user!!), message.message,
            message.createdAt, message.updatedAt, message.state)
    }

    /**
     * Drops every folder whose name equals getEventTitle() and keeps the rest in input order. An
     * empty list gives an empty list.
     */
    fun filterOwnItems(items: List<InboxFolder>): List<InboxFolder> =
        with(items) {
            val saved = threadPool.getEventTitle()
            val result = mutableListOf<InboxFolder>()

            forEach {
                if (it.id != saved) {
                    result.add(it)
                }
            }

            result
        }

    private companion object {
        val CONFIG: PagedList.Config = PagedList.Config.Builder().setPageSize(40).setPrefetchDistance(40)
            .setEnablePlaceholders(true).setMaxSize(120).build()
    }
}
