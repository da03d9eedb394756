/*
 * Pairs an integer id with a filter's name as text.
 */
package bookingdb

data class BookingFilterDB(
    val id: Int,
    val name: String
)
