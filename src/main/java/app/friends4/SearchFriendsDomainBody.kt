/*
 * Search text with an optional limit and maxId, both nullable.
 */
package app.friends4

data class SearchFriendsDomainBody(
        val searchQuery: String,
        val limit: Int?,
        val maxId: String?
)
