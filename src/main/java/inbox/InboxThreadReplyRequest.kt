package inbox

/**
 * A reply typed in a thread: its text, the thread and the time it was written (ISO-8601).
 */
data class InboxThreadReplyRequest(
    val message: String,
    val threadId: Int,
    val createdAt: String
)
