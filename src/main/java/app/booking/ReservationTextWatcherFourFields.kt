/*
 * Watches a form field. When an edit removes more characters than it adds, it passes null to the
 * view model's four selection holders, from the filter down to the slot.
 */
package app.booking

import android.text.Editable
import android.text.TextWatcher
import com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment

class ReservationTextWatcherFourFields(val fragment: BookingReservationFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
        // i1 counts the characters being replaced and i2 the characters replacing them. Deleting
        // one character gives 1 > 0; typing one gives 0 > 0, which is false.
        if (i1 > i2) {
            fragment.getBookingViewModel().run {
                reservationResponse.j(null)
                profileUpdateResponse.j(null)
                profileResponse.j(null)
                reservationInfoResponse.j(null)
            }
        }
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
