/*
 * Closed set of session events; only AttendeesUpdated carries a value, an attendee count that may
 * be null.
 */
package session.ui

internal sealed class SessionEvent {

    data class AttendeesUpdated(val attendeesCount: Int?) : SessionEvent()

    object ReminderSet : SessionEvent()

    object Loading : SessionEvent()

    object RatingSubmitted : SessionEvent()

    object RatingFailed : SessionEvent()
}
