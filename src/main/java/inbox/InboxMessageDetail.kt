package inbox

import userstore.UserDB

/**
 * An inbox message with its author, as the thread's message pages read them.
 */
data class InboxMessageDetail(
    val message: InboxFolderItem?,
    val user: UserDB?
)
