package inbox

import userstore.UserDB

/**
 * One inbox thread as the server sends it, split into its rows: the thread, its participants (users
 * and inbox_thread_user_join rows) and its last message.
 */
data class InboxThread(
    val thread: InboxThreadDb,
    val users: List<UserDB>,
    val folders: List<InboxFolder>,
    val item: InboxFolderItem
)
