package userstore

/**
 * Holds a page's UserDB list alongside an allItems count and a hasMoreItems flag.
 */
data class PagedUsersDB(
    val users: List<UserDB>,
    val allItems: Int,
    val hasMoreItems: Boolean
)
