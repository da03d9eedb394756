/*
 * Declares an inbox-backed contract. Threads, messages and their metadata come once as Single,
 * keyed by Int ids or inbox bodies, and getScheduleTotal streams an Int as a Flowable.
 */
package app.repository3

import inbox.InboxArgument
import inbox.GetInboxMessagesDomainBody
import inbox.GetInboxThreadsDomainBody
import inbox.InboxMessageDomainModel
import inbox.InboxMessagesMetaDomainModel
import inbox.InboxThreadDomainModel
import inbox.InboxThreadReplyRequest
import inbox.InboxThreadsMetaDomainModel
import inbox.CreateInboxThreadDomainBody
import resource.Resource
import io.reactivex.Flowable
import io.reactivex.Single

interface SpeakerScheduleRepository {

    fun getScheduleItem(id: Int): Single<InboxThreadDomainModel>

    fun createSchedule(input: InboxArgument): Single<InboxMessageDomainModel>

    fun getScheduleCount(id: Int): Single<Int>

    fun isScheduleActive(id: Int): Single<Boolean>

    fun getScheduleSlots(
        input: GetInboxThreadsDomainBody
    ): Single<InboxThreadsMetaDomainModel>

    fun isScheduleLocked(id: Int): Single<Boolean>

    /**
     * The only parameter here declared nullable, so the signature accepts a null
     * InboxThreadReplyRequest.
     */
    fun updateSchedule(body: InboxThreadReplyRequest?): Single<InboxMessageDomainModel>

    fun getScheduleTotal(): Flowable<Int>

    /**
     * Takes a list of String ids, yet resolves to one InboxThreadDomainModel wrapped in Resource.
     */
    fun getSchedulesByIds(
        ids: List<String>
    ): Single<Resource<InboxThreadDomainModel>>

    fun getScheduleDetails(
        input: GetInboxMessagesDomainBody
    ): Single<InboxMessagesMetaDomainModel>

    fun getScheduleStatus(input: CreateInboxThreadDomainBody): Single<Int>
}
