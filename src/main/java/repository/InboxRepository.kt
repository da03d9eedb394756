package repository

import app.repository.PagedDataSource
import app.repository3.SpeakerScheduleRepository
import inbox.GetInboxMessagesDomainBody
import inbox.GetInboxThreadsDomainBody
import inbox.InboxMessageDomainModel
import inbox.InboxMessagesMetaDomainModel
import inbox.InboxThreadDomainModel
import inbox.InboxThreadReplyRequest
import inbox.InboxThreadsMetaDomainModel
import io.reactivex.Flowable
import io.reactivex.Single
import resource.Resource

/**
 * The inbox repository under the names that the inbox use cases and screens call. The decompiled
 * implementation (app.repository.DefaultPagedRepository) holds the same members under the names of
 * SpeakerScheduleRepository and PagedDataSource; each call here is one of them.
 */
interface InboxRepository : SpeakerScheduleRepository, PagedDataSource {

    fun getInboxThreads(body: GetInboxThreadsDomainBody): Single<InboxThreadsMetaDomainModel> =
        getScheduleSlots(body)

    fun getThread(threadId: Int): Single<InboxThreadDomainModel> = getScheduleItem(threadId)

    fun createInboxThread(userIds: List<String>): Single<Resource<InboxThreadDomainModel>> =
        getSchedulesByIds(userIds)

    fun getInboxMessages(body: GetInboxMessagesDomainBody): Single<InboxMessagesMetaDomainModel> =
        getScheduleDetails(body)

    fun markInboxThreadAsRead(threadId: Int): Single<Int> = getScheduleCount(threadId)

    fun archiveThread(threadId: Int): Single<Boolean> = isScheduleActive(threadId)

    fun unarchiveThread(threadId: Int): Single<Boolean> = isScheduleLocked(threadId)

    fun replyToThread(request: InboxThreadReplyRequest): Single<InboxMessageDomainModel> =
        updateSchedule(request)

    fun observeUnreadInboxMessagesCount(): Flowable<Int> = getScheduleTotal()
}
