package inbox

/**
 * A message being sent in a thread: its local (negative) id, the thread, the temporary uuid that
 * the server echoes back as temp_id, and the text.
 */
data class InboxArgument(
    val id: Int,
    val threadId: Int,
    val message: String,
    val text: String
)
