/*
 * Argument for SearchJalveTecInComponentUseCase.search, carrying the query and the component to
 * search.
 */
package domain.jalvetec

data class SearchJalveTecInCalviTiaBody(
    val searchQuery: String,
    val componentId: Int
)
