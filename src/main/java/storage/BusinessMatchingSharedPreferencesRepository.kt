package storage

/** The booking reservations that carry a reminder. */
interface BusinessMatchingSharedPreferencesRepository {

    fun setBookingReservation(id: Int): Boolean

    fun removeBookingReservation(id: Int): Boolean
}
