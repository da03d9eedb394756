package eventdb

/**
 * A row of the `event_days` table: a day of an event, date as yyyy-MM-dd.
 */
data class DayDB(
    val id: Int,
    val eventId: Int,
    val date: String
)
