/*
 * Search requests for check-in users, where every request has limit 40 and a mutable cursor, and
 * PagedSearch adds an offset and a page size.
 */
package app.checkin2

sealed class CheckInUsersPageRequest(
    val id: Int,
    val searchQuery: String,
) {
    val limit: Int = 40
    var cursor: String? = null


    class Search(id: Int, searchQuery: String) : CheckInUsersPageRequest(id, searchQuery)

    class PagedSearch(
        id: Int,
        searchQuery: String,
        val offset: Int,
        val pageSize: Int,
    ) : CheckInUsersPageRequest(id, searchQuery)
}
