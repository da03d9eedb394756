/*
 * Waits for a layout pass in which the given view has a measured height above zero, then removes
 * itself from the view's tree observer and asks the fragment to scroll to the reservation time
 * field, found through the fragment's cached view lookup.
 */
package app.booking

import android.view.View
import android.view.ViewTreeObserver
import com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment
import com.quaderel.numeractive.R
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView

class BookingLayoutListener(val view: View, val fragment: BookingReservationFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    var laidOut = false

    override fun onGlobalLayout() {
        val layoutCompleted = view.measuredHeight > 0
        if (layoutCompleted) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // laidOut limits the scroll to at most once for this listener instance.
            if (!laidOut) {
                laidOut = true

                val reservationTimeAutocomplete = fragment.findCachedView(R.id.booking_reservation_time_autocomplete) as MaterialAutoCompleteTextView
                fragment.scrollToField(reservationTimeAutocomplete)
            }
        }
    }
}
