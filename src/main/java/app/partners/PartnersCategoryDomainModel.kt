/*
 * Holds one partner category with its level, order, name and partners.
 */
package app.partners

data class PartnersCategoryDomainModel(
    val id: Int,
    val level: Int,
    val order: Int,
    val name: String,
    val partners: List<PartnerDomainModel>
)
