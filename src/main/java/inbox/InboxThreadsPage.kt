package inbox

import userstore.UserDB

/**
 * One page of inbox threads split into its rows; threads and messages share one order. isMore tells
 * whether the server has another page.
 */
data class InboxThreadsPage(
    val threads: List<InboxThreadDb>,
    val messages: List<InboxFolderItem>,
    val users: List<UserDB>,
    val friends: List<InboxFolder>,
    val isMore: Boolean
)
