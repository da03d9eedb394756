/*
 * Handles an editor action on a booking autocomplete field: when the action id is 4 and the slot
 * selection held in reservationInfoResponse has data, it starts form observation once and hides
 * the keyboard, returning true. In every other case it returns false so the default editor
 * handling proceeds.
 */
package app.booking;

import android.view.KeyEvent;
import android.widget.TextView;

import com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;

import resource.Resource;

import views.ViewExtensionsKt;

import zr.g_2;

public final class ReservationEditorActionListener implements TextView.OnEditorActionListener {

    public final BookingReservationFragment fragment;

    public final MaterialAutoCompleteTextView view;

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean z;
        BookingReservationFragment bookingReservationFragment = this.fragment;
        MaterialAutoCompleteTextView materialAutoCompleteTextView = this.view;
        int flags = BookingReservationFragment.DEFAULT_FLAGS;
        g_2.e(bookingReservationFragment, "this$0");
        Resource resource = (Resource) bookingReservationFragment.getBookingViewModel().reservationInfoResponse.d();
        Resource selected = null;
        // Only action id 4 is considered; any other id discards the resource, so selected stays
        // null and the method returns false below.
        if (i != 4) {
            resource = null;
        }
        if (resource != null) {
            z = true;
        } else {
            z = false;
        }
        if (z && resource != null && resource.data != null) {
            selected = resource;
        }
        if (selected == null) {
            return false;
        }
        // reservationStarted guards observeFormFields so repeated actions do not call it again
        // while the flag stays true; submitPending is cleared before observation begins.
        if (!bookingReservationFragment.reservationStarted) {
            bookingReservationFragment.reservationStarted = true;
            bookingReservationFragment.submitPending.set(false);
            bookingReservationFragment.observeFormFields();
        }
        // Keyboard hiding uses the stored field, not the TextView passed to the callback.
        g_2.d(materialAutoCompleteTextView, "");
        ViewExtensionsKt.hideKeyboard(materialAutoCompleteTextView);
        return true;
    }

    public ReservationEditorActionListener(BookingReservationFragment fragment, MaterialAutoCompleteTextView view) {
        this.fragment = fragment;
        this.view = view;
    }

}
