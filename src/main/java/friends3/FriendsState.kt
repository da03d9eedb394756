/*
 * States for the friends list: idle, a loaded page, a refresh in progress, a refreshed page and a
 * load error.
 */
package friends3

sealed class FriendsState {
    object Idle : FriendsState()

    /**
     * Carries no data, and equals treats every instance as equal.
     */
    class PaginatedPeopleYouMayKnowListLoaded : FriendsState() {
        override fun equals(other: Any?): Boolean = other is PaginatedPeopleYouMayKnowListLoaded

        // The paginated list is never set, so hashing it fails.
        override fun hashCode(): Int = throw NullPointerException()

        override fun toString(): String =
            "PaginatedPeopleYouMayKnowListLoaded(paginatedPeopleYouMayKnowList=null)"
    }

    /**
     * lastFriendId is the id of the last user in a page, or null for an empty page. It is the
     * cursor for the next load.
     */
    data class MoreFriendsLoaded(
        val hasLoadedAllItems: Boolean,
        val lastFriendId: String?
    ) : FriendsState()

    /**
     * Wraps the same page summary, delivered for a refresh.
     */
    data class RefreshSuccess(
        val uiModel: MoreFriendsLoaded
    ) : FriendsState()

    object Refreshing : FriendsState()
    object LoadError : FriendsState()
}
