package com.quaderel.app.ui.event.agenda.session

/** What the session screen is told once: a reminder set or deleted, attendees counted, a ticket refused, a log-in needed. */
sealed class SessionDescriptionUIModel {
    object ReminderScheduled : SessionDescriptionUIModel()
    object ReminderDeleted : SessionDescriptionUIModel()
    data class AttendeesCountUpdated(val attendeesCount: Int?) : SessionDescriptionUIModel()
    object TicketLimitExceeded : SessionDescriptionUIModel()
    object LoginRequired : SessionDescriptionUIModel()
}
