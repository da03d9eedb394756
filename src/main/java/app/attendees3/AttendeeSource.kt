/*
 * Declares storage of user lists under three separate keys, each with observe, delete and save
 * operations left to a subclass: attendees by event id, items by component id, and summaries by
 * component id. The cache helpers turn a list of users into join rows that pair each user's id
 * with the given id, then hand them to the matching save.
 */
package app.attendees3

import database.ComponentUserJoinDB
import database.EventUserJoinDB
import io.reactivex.Flowable
import joins.AttendeeJoinDB
import userstore.UserDB

abstract class AttendeeSource {

    abstract fun observeAttendeeItems(componentId: Int): Flowable<List<UserDB>>

    abstract fun observeAttendees(eventId: Int): Flowable<List<UserDB>>

    abstract fun observeAttendeeSummaries(componentId: Int): Flowable<List<UserDB>>

    abstract fun deleteAttendees(eventId: Int)

    abstract fun deleteAttendeeItems(componentId: Int)

    abstract fun deleteAttendeeSummaries(componentId: Int)

    abstract fun saveAttendees(attendees: List<AttendeeJoinDB>)

    abstract fun saveAttendeeItems(attendees: List<ComponentUserJoinDB>)

    abstract fun saveAttendeeSummaries(attendees: List<EventUserJoinDB>)

    fun cacheAttendees(eventId: Int, attendeeList: List<UserDB>) {
        // Builds a new mutable list with one join per user, in input order; an empty input still
        // calls saveAttendees, with no rows.
        saveAttendees(attendeeList.mapTo(mutableListOf()) { speaker ->
            AttendeeJoinDB(speaker.userId, eventId)
        })
    }

    fun cacheAttendeeItems(componentId: Int, attendeeList: List<UserDB>) {
        saveAttendeeItems(attendeeList.mapTo(mutableListOf()) { attendee ->
            ComponentUserJoinDB(attendee.userId, componentId)
        })
    }

    fun cacheAttendeeSummaries(eventId: Int, attendeeList: List<UserDB>) {
        saveAttendeeSummaries(attendeeList.mapTo(mutableListOf()) { attendee ->
            EventUserJoinDB(attendee.userId, eventId)
        })
    }
}
