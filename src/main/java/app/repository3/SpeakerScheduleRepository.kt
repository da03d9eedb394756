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
import qq.Flow
import qq.SingleSource

/**
 * Several methods take a bare Int id: getScheduleItem, getScheduleCount, isScheduleActive and
 * isScheduleLocked.
 */
interface SpeakerScheduleRepository {

    fun getScheduleItem(id: Int): SingleSource<InboxThreadDomainModel>

    fun createSchedule(input: InboxArgument): SingleSource<InboxMessageDomainModel>

    fun getScheduleCount(id: Int): SingleSource<Int>

    fun isScheduleActive(id: Int): SingleSource<Boolean>

    fun getScheduleSlots(
        input: GetInboxThreadsDomainBody
    ): SingleSource<InboxThreadsMetaDomainModel>

    fun isScheduleLocked(id: Int): SingleSource<Boolean>

    /**
     * body is nullable, so implementations must accept null as input.
     */
    fun updateSchedule(body: InboxThreadReplyRequest?): SingleSource<InboxMessageDomainModel>

    fun getScheduleTotal(): Flow<Int>

    /**
     * A whole list of String ids resolves to a single Resource-wrapped InboxThreadDomainModel, not
     * one per id.
     */
    fun getSchedulesByIds(
        ids: List<String>
    ): SingleSource<Resource<InboxThreadDomainModel>>

    fun getScheduleDetails(
        input: GetInboxMessagesDomainBody
    ): SingleSource<InboxMessagesMetaDomainModel>

    /**
     * getScheduleCount and getScheduleStatus both resolve to an Int but take different inputs.
     */
    fun getScheduleStatus(input: CreateInboxThreadDomainBody): SingleSource<Int>
}
