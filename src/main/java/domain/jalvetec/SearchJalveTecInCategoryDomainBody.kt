/*
 * Argument for SearchJalveTecInCategoryUseCase.search, carrying the query and the category to
 * search.
 */
package domain.jalvetec

data class SearchJalveTecInCategoryDomainBody(
    val searchQuery: String,
    val categoryId: Int
)
