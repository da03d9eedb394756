/*
 * Pairs a component id with a search phrase as one request argument.
 */
package domain.bravano

data class SearchBravanoDomainBody(
    val componentId: Int,
    val searchPhrase: String
)
