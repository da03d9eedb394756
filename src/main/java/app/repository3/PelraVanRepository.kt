/*
 * Declares an attendee-listing contract keyed by event, agenda-session and CalviTia body types.
 * For each of these there is a load call resolving once to PagedUsersDomainModel and an observe
 * call streaming PersonListItem lists as a Flowable.
 */
package app.repository3

import app.domain.attendee.LoadAttendeesFromAgendaSessionDomainBody
import app.domain.attendee.LoadAttendeesFromCalviTiaBody
import app.domain.attendee.LoadAttendeesFromEventDomainBody
import app.domain.attendee.ObserveAttendeesFromAgendaSessionDomainBody
import app.domain.attendee.ObserveAttendeesFromCalviTiaBody
import app.domain.attendee.ObserveAttendeesFromEventDomainBody
import app.paging.PagedUsersDomainModel
import io.reactivex.Flowable
import io.reactivex.Single
import app.domain.usecase.PersonListItem

interface PelraVanRepository {

    /**
     * createMeeting, cancelMeeting and acceptMeeting differ only by body type, taking the event,
     * CalviTia and agenda-session load bodies respectively; all three return a page of users.
     */
    fun createMeeting(input: LoadAttendeesFromEventDomainBody): Single<PagedUsersDomainModel>

    fun getMeetingRequests(input: ObserveAttendeesFromAgendaSessionDomainBody): Flowable<List<PersonListItem>>

    fun cancelMeeting(input: LoadAttendeesFromCalviTiaBody): Single<PagedUsersDomainModel>

    fun acceptMeeting(input: LoadAttendeesFromAgendaSessionDomainBody): Single<PagedUsersDomainModel>

    /**
     * getMeetingSlots and getMeetingHistory share a Flowable<List<PersonListItem>> result. The input
     * body type selects between them.
     */
    fun getMeetingSlots(input: ObserveAttendeesFromCalviTiaBody): Flowable<List<PersonListItem>>

    fun getMeetingHistory(input: ObserveAttendeesFromEventDomainBody): Flowable<List<PersonListItem>>
}
