/*
 * Page size and optional last friend id for a paginated users request.
 */
package app.friends4

data class GetPaginatedUsersDomainBody(
        val limit: Int,
        val lastFriendId: String?
)
