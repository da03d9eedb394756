/*
 * Lists the states and one-off events of the inbox screen. Two variants carry data (a thread,
 * paging info); the rest are single objects, so they can be compared by identity.
 */
package app.inbox

import inbox.InboxThreadDomainModel

sealed class InboxThreadState {
    data class InboxThreadLoaded(val thread: InboxThreadDomainModel) : InboxThreadState()

    data class MoreThreadsLoaded(
        val hasLoadedAllItems: Boolean,
        val lastThreadId: Int?
    ) : InboxThreadState()

    object InboxLoading : InboxThreadState()
    object InboxEmpty : InboxThreadState()
    object InboxRefreshing : InboxThreadState()
    object InboxError : InboxThreadState()
    object InboxNoMoreThreads : InboxThreadState()
    object InboxArchived : InboxThreadState()
    object InboxUnarchived : InboxThreadState()
}
