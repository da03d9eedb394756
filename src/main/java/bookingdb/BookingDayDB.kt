/*
 * Holds a day record: an integer id paired with its date as text.
 */
package bookingdb

data class BookingDayDB(
    val id: Int,
    val date: String
)
