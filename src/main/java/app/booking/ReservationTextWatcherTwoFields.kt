/*
 * Watches a form field. When an edit removes more characters than it adds, it passes null to the
 * room and slot selection holders and leaves the filter and building as they are.
 */
package app.booking

import android.text.Editable
import android.text.TextWatcher
import com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment

class ReservationTextWatcherTwoFields(val fragment: BookingReservationFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
        // A shrinking edit such as deleting two characters (i1 = 2, i2 = 0) passes. Equal-length
        // replacements do not.
        if (i1 > i2) {
            fragment.getBookingViewModel().run {
                profileResponse.j(null)
                reservationInfoResponse.j(null)
            }
        }
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }
}
