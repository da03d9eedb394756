package joins

/**
 * A row of session_user_join: one user who attends one agenda session.
 */
data class AttendeeJoinDB(
    val userId: String,
    val sessionId: Int
)
