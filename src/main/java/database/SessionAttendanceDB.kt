/*
 * Attendance action on an agenda session within an event, with a string update time and an
 * optional user.
 */
package database

data class SessionAttendanceDB(
    val agendaSessionId: Int,
    val actionType: String,
    val eventId: Int,
    val updatedAt: String,
    val userId: String?,
)
