/*
 * Pairs one category row with a list of partner rows.
 */
package partners.db

data class PartnersCategoryWithPartnersDB(
    val category: PartnersCategoryDB,

    val partners: List<PartnerDB>
)
