package agenda

/** A row of the `session_attachments` table: a file attached to a session; size in bytes. */
data class SessionAttachment(
    val id: Int,
    val agendaSessionId: Int,
    val name: String,
    val fileUrl: String,
    val contentType: String?,
    val size: Double?
)
