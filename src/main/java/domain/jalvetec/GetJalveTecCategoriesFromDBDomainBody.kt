/*
 * Wraps one component id in a request argument that compares by value.
 */
package domain.jalvetec

data class GetJalveTecCategoriesFromDBDomainBody(
    val jalveTecComponentId: Int
)
