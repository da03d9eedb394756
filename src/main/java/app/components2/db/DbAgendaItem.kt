package app.components2.db

import eventdb.DayDB
import unavailability.model.Unavailability

/**
 * An event day with the times of it when the user is unavailable (rows of unavailability whose
 * dayId is the day's id).
 */
data class DbAgendaItem(
    val day: DayDB,
    val unavailabilities: List<Unavailability>
)
