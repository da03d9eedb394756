package app.repository3

import app.domain.attendee.LoadAttendeesFromAgendaSessionDomainBody
import app.domain.attendee.LoadAttendeesFromCalviTiaBody
import app.domain.attendee.LoadAttendeesFromEventDomainBody
import app.domain.attendee.ObserveAttendeesFromAgendaSessionDomainBody
import app.domain.attendee.ObserveAttendeesFromCalviTiaBody
import app.domain.attendee.ObserveAttendeesFromEventDomainBody
import app.paging.PagedUsersDomainModel
import qq.Flow
import qq.SingleSource
import app.domain.usecase.PersonListItem

/**
 * Each method takes its own body type, so passing an event body where a component or
 * agenda-session body is expected fails at compile time.
 */
interface PelraVanRepository {

    /**
     * createMeeting, cancelMeeting and acceptMeeting share the PagedUsersDomainModel result. Only
     * the body type differs between them.
     */
    fun createMeeting(input: LoadAttendeesFromEventDomainBody): SingleSource<PagedUsersDomainModel>

    fun getMeetingRequests(input: ObserveAttendeesFromAgendaSessionDomainBody): Flow<List<PersonListItem>>

    fun cancelMeeting(input: LoadAttendeesFromCalviTiaBody): SingleSource<PagedUsersDomainModel>

    fun acceptMeeting(input: LoadAttendeesFromAgendaSessionDomainBody): SingleSource<PagedUsersDomainModel>

    /**
     * getMeetingSlots and getMeetingHistory share a Flow<List<PersonListItem>> result. The input
     * body type selects between them.
     */
    fun getMeetingSlots(input: ObserveAttendeesFromCalviTiaBody): Flow<List<PersonListItem>>

    fun getMeetingHistory(input: ObserveAttendeesFromEventDomainBody): Flow<List<PersonListItem>>
}
