package app.availability.model

import app.agenda5.EventDay

/** A time range of an event day when the user can meet, as millis. */
data class Availability(
    val day: EventDay,
    val start: Long,
    val end: Long
)
