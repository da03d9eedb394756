package inbox

/**
 * A row of inbox_thread_user_join: one participant of an inbox thread.
 */
data class InboxFolder(
    val threadId: Int,
    val userId: String
)
