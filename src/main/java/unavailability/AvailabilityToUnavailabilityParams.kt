package unavailability

import app.agenda5.EventDay
import app.availability.model.Availability

/** The ranges of a day when the user can meet, the day, and the event's time zone. */
data class AvailabilityToUnavailabilityParams(
    val availabilities: List<Availability>,
    val day: EventDay,
    val timezone: String
)
