/*
 * A partner category row with its component link, level and order, all non-null.
 */
package partners.db

data class PartnersCategoryDB(
    val id: Int,
    val partnersComponentId: Int,
    val level: Int,
    val order: Int,
    val name: String
)
