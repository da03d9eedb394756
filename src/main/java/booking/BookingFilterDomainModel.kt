/*
 * Carries a booking filter's integer id and its name, and equality compares both.
 */
package booking

data class BookingFilterDomainModel(
    val id: Int,
    val name: String
)
