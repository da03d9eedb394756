/*
 * Bundles three separate lists, of categories, partners and contact persons, with no nesting
 * between them.
 */
package partners.db

data class PartnersCategoriesWithPartnersAndContactPersonsDB(
    val partnersCategoriesDB: List<PartnersCategoryDB>,

    val partnersDB: List<PartnerDB>,

    val contactPersonsDB: List<PartnerContactPersonDB>
)
