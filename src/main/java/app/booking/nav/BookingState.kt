/*
 * Holds the one-off outcomes the booking view model posts: Success and Failure after a load,
 * Updated after a cancel.
 */
package app.booking.nav

sealed class BookingState {
    object Success: BookingState()
    object Failure: BookingState()
    object Updated: BookingState()
}
