package agenda

/** A session's path or place tag as the `sessions` table embeds it (path_*, place_*). */
data class AgendaTagDb(
    val id: Int,
    val value: String,
    val hex: String,
    val eventId: Int
)
