/*
 * Carries one speaker search: the query text and the component to search in.
 */
package app.speakers

data class SearchSpeakersDomainBody(
    val searchQuery: String,
    val componentId: Int
)
