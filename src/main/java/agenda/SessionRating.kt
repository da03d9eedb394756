package agenda

/** A row of the `session_ratings` table: a session's average rating and number of reviews. */
data class SessionRating(
    val agendaSessionId: Int,
    val rating: Double?,
    val reviews: Int
)
