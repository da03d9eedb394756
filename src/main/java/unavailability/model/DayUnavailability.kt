package unavailability.model

import app.agenda5.EventDay
import app.availability.model.Availability

/** An event day with the times of it when the user can't meet. */
data class DayUnavailability(
    val day: EventDay,
    val unavailability: List<Unavailability>
)

/** The ranges of a day the availability screen shows, kept while the screen is away. */
typealias UnavailableDay = Availability
