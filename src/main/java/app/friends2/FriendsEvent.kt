/*
 * The one-shot outcomes FriendsViewModel and ThreadExistsObserver post for refreshing, paging and
 * the check for an existing inbox thread. RefreshSuccess wraps a MoreFriendsLoaded so that a
 * refresh carries the same paging state.
 */
package app.friends2

import inbox.InboxThreadDomainModel

public sealed class FriendsEvent {
  public data class RefreshSuccess(
    public val uiModel: MoreFriendsLoaded
  ) : FriendsEvent()

  public object RefreshFailed : FriendsEvent()

  public object MoreFriendsFailed : FriendsEvent()

  /**
   * hasLoadedAllItems is the negation of the page's hasMoreItems. lastFriendId is the last user's
   * id, or null when the page is empty.
   */
  public data class MoreFriendsLoaded(
    public val hasLoadedAllItems: Boolean,
    public val lastFriendId: String?
  ) : FriendsEvent()

  public data class ThreadAlreadyExists(
    public val thread: InboxThreadDomainModel
  ) : FriendsEvent()

  public object ThreadNotFound : FriendsEvent()
}
