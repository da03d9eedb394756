package agenda

/** A row of the `my_sessions` table: a session in the user's schedule. */
data class SessionIdEntry(
    val sessionId: Int
)
