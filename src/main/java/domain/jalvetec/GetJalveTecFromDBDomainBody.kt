/*
 * Wraps one category id in a request argument that compares by value.
 */
package domain.jalvetec

data class GetJalveTecFromDBDomainBody(
    val jalveTecCategoryId: Int
)
