package unavailability.model

/**
 * A row of the `unavailability` table: a time of an event day (dayId) when the user can't meet,
 * as millis.
 */
data class Unavailability(
    val id: Int,
    val dayId: Int,
    val timeStart: Long,
    val timeEnd: Long
)
