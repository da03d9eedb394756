/*
 * Wraps one page of check-in users with a total count and more-pages flag.
 */
package checkin

data class PagedCheckInUsersDB(
    val users: List<CheckInUserDB>,
    val allItems: Int,
    val hasMoreItems: Boolean
)
