package agenda

/** A row of the `sessions` table: one agenda session. Timestamps are epoch milliseconds. */
data class SessionDb(
    val id: Int,
    val componentId: Int,
    val eventId: Int,
    val name: String,
    val description: String,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val order: Int,
    val registration: Boolean?,
    val registrationLimit: Int?,
    val nfc: Boolean,
    val sessionDiscussionEnabled: Boolean,
    val qrCode: String?,
    val eventDayId: Int,
    val agendaRatingOn: Boolean,
    val videoCallUrl: String?,
    val pathTag: AgendaTagDb,
    val placeTag: AgendaTagDb?
)
