/*
 * Editor-action listener for four screens, chosen by kind: the booking form, a forgot-password
 * form, a change-email form and a change-password form. Kind 0 responds to action id 4 by
 * scrolling the booking form to its time field when the time selection held in profileResponse has
 * data. Kinds 1 and 2, and every other kind, respond only to action id 6 by calling the matching
 * fragment's submit method. Returning true consumes the action; all remaining paths return false,
 * leaving the editor's default behaviour in place.
 */
package app.booking;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment;
import com.quaderel.app.ui.global.authorize.forgot.ForgotPasswordFragment;
import com.quaderel.app.ui.global.settings.email.ChangeEmailFragment;
import com.quaderel.app.ui.global.settings.password.ChangePasswordFragment;
import com.quaderel.numeractive.R;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;

import resource.Resource;

import zr.g_2;

public final class MultiFragmentEditorActionListener implements TextView.OnEditorActionListener {

    // Selects which of the bundled editor actions this listener performs.
    public final int kind;

    /**
     * Cast to a different fragment class in each branch, so the fragment passed in must match
     * kind: 0 booking, 1 forgot password, 2 change email, any other value change password.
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
                Resource resource = (Resource) bookingReservationFragment.getBookingViewModel().profileResponse.d();
                if (i == 4) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z) {
                    resource = null;
                }
                // Both a non-null Resource and non-null data are needed; a Resource without data
                // still ends in return false.
                if (resource != null && resource.data != null) {
                    bookingReservationFragment.scrollToField((MaterialAutoCompleteTextView) bookingReservationFragment.findCachedView(R.id.booking_reservation_time_autocomplete));
                    return true;
                }
                break;
            }
            case 1: {
                Integer valueOf = Integer.valueOf(i);
                ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) this.fragment;
                int flag = ForgotPasswordFragment.DEFAULT_FLAG;
                g_2.e(forgotPasswordFragment, "this$0");
                valueOf.intValue();
                // Example: action id 6 keeps valueOf and calls submitEmail; action id 5 sets it to
                // null and the branch falls through to return false.
                if (i != 6) {
                    valueOf = null;
                }
                if (valueOf != null) {
                    valueOf.intValue();
                    forgotPasswordFragment.submitEmail();
                    return true;
                }
                break;
            }
            case 2: {
                Integer valueOf = Integer.valueOf(i);
                ChangeEmailFragment changeEmailFragment = (ChangeEmailFragment) this.fragment;
                int initialValue = ChangeEmailFragment.INITIAL_VALUE;
                g_2.e(changeEmailFragment, "this$0");
                valueOf.intValue();
                if (i != 6) {
                    valueOf = null;
                }
                if (valueOf != null) {
                    valueOf.intValue();
                    changeEmailFragment.attemptChangeEmail();
                    return true;
                }
                break;
            }
            // Every kind above 2, and any negative kind, lands here.
            default: {
                Integer valueOf = Integer.valueOf(i);
                ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) this.fragment;
                int defaultValue = ChangePasswordFragment.defaultValue;
                g_2.e(changePasswordFragment, "this$0");
                valueOf.intValue();
                if (i != 6) {
                    valueOf = null;
                }
                if (valueOf != null) {
                    valueOf.intValue();
                    changePasswordFragment.submitPasswordChange();
                    return true;
                }
                break;
            }
        }
        return false;
    }

    public MultiFragmentEditorActionListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

}
