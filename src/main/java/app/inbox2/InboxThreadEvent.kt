/*
 * Lists the states and one-off outcomes the inbox thread view model publishes: plain objects mark
 * loading, refresh, empty, error and completion, and data classes carry a thread id, paging
 * results, a loaded thread or the two users of a video call.
 */
package app.inbox2

import inbox.InboxThreadDomainModel

sealed class InboxThreadEvent {
  object Idle : InboxThreadEvent()
  object Loading : InboxThreadEvent()
  object Refreshing : InboxThreadEvent()
  object Empty : InboxThreadEvent()
  object Error : InboxThreadEvent()
  data class ThreadCreated(val threadId : Int) : InboxThreadEvent()
  data class MoreMessagesLoaded(val hasLoadedAllItems: Boolean, val lastMessageTimestamp: Long?) : InboxThreadEvent()
  object Completed : InboxThreadEvent()
  data class ThreadLoaded(val thread : InboxThreadDomainModel) : InboxThreadEvent()
  data class StartVideoCall(val fromUserUuid : String, val toUserUuid : String) : InboxThreadEvent()
}
