package inbox

import com.quaderel.domain.inbox.InboxMessageState

/**
 * A row of inbox_messages: one message of an inbox thread, written by userId; tempId is the id the
 * app gave a message before the server confirmed it.
 */
data class InboxFolderItem(
    val id: Int,
    val message: String,
    val tempId: String?,
    val createdAt: String,
    val updatedAt: String,
    val threadId: Int,
    val userId: String,
    val state: InboxMessageState
)
