/*
 * One attendance change: an action type, the agenda session id, and an update time kept as text.
 */
package app.sessions

data class SessionAttendanceDomainModel(
    val actionType: String, val agendaSessionId: Int, val updatedAt: String
)
