/*
 * Editor-action listener shared by a booking reservation screen and a login screen, with kind
 * choosing the branch and the matching cast of the fragment. Kinds 0 and 1 react only to action id
 * 4 and, once a building or room selection holds data, scroll the form to the matching
 * autocomplete field. Any other kind submits the login when the action id is 6. A branch that acts
 * returns true to consume the action; every other path falls through to false so the editor's
 * default handling still runs.
 */
package app.booking;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment;
import com.quaderel.app.ui.global.authorize.login.LoginFragment;
import com.quaderel.numeractive.R;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;

import resource.Resource;

import zr.g_2;

public final class FragmentEditorActionListener implements TextView.OnEditorActionListener {

    // Selects which of the bundled editor actions this listener performs.
    public final int kind;

    /**
     * Cast to the booking or login fragment inside each branch, so the caller must pass the
     * fragment type that matches kind or the cast throws ClassCastException.
     */
    public final Fragment fragment;

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean z;
        switch (this.kind) {
            case 0: {
                BookingReservationFragment bookingReservationFragment = (BookingReservationFragment) this.fragment;
                int flags = BookingReservationFragment.DEFAULT_FLAGS;
                g_2.e(bookingReservationFragment, "this$0");
                Resource resource = (Resource) bookingReservationFragment.getBookingViewModel().reservationResponse.d();
                // Example: action id 4 with a reservationResponse whose data is set scrolls to the
                // building field and returns true; action id 6 here sets the resource to null and
                // the method returns false.
                if (i == 4) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z) {
                    resource = null;
                }
                if (resource != null && resource.data != null) {
                    bookingReservationFragment.scrollToField((MaterialAutoCompleteTextView) bookingReservationFragment.findCachedView(R.id.booking_reservation_building_autocomplete));
                    return true;
                }
                break;
            }
            case 1: {
                BookingReservationFragment bookingReservationFragment2 = (BookingReservationFragment) this.fragment;
                int flags = BookingReservationFragment.DEFAULT_FLAGS;
                g_2.e(bookingReservationFragment2, "this$0");
                Resource resource2 = (Resource) bookingReservationFragment2.getBookingViewModel().profileUpdateResponse.d();
                if (i == 4) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z) {
                    resource2 = null;
                }
                if (resource2 != null && resource2.data != null) {
                    bookingReservationFragment2.scrollToField((MaterialAutoCompleteTextView) bookingReservationFragment2.findCachedView(R.id.booking_reservation_room_autocomplete));
                    return true;
                }
                break;
            }
            default: {
                Integer valueOf = Integer.valueOf(i);
                LoginFragment loginFragment = (LoginFragment) this.fragment;
                int code = LoginFragment.DEFAULT_CODE;
                g_2.e(loginFragment, "this$0");
                valueOf.intValue();
                // Any action id other than 6 drops the boxed value, so submitLogin runs only for
                // id 6.
                if (i != 6) {
                    valueOf = null;
                }
                if (valueOf != null) {
                    valueOf.intValue();
                    loginFragment.submitLogin();
                    return true;
                }
                break;
            }
        }
        return false;
    }

    public FragmentEditorActionListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

}
