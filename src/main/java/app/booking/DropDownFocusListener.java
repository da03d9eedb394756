/*
 * Focus listener that keeps an autocomplete field's suggestion list in step with its focus:
 * gaining focus shows the drop-down and losing focus dismisses it. Both branches of the kind
 * switch run the same code, so any kind value behaves alike, and the callback's view argument is
 * ignored in favour of the stored field.
 */
package app.booking;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;

public final class DropDownFocusListener implements View.OnFocusChangeListener {

    // Selects which of the bundled focus actions this listener performs.
    public final int kind;

    public final MaterialAutoCompleteTextView view;

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0: {
                AutoCompleteTextView autoCompleteTextView = this.view;
                int flags = BookingReservationFragment.DEFAULT_FLAGS;
                // z is the new focus state; false means focus has left the field, so the open list
                // is closed instead of staying shown over other inputs.
                if (!z) {
                    autoCompleteTextView.dismissDropDown();
                    return;
                } else {
                    autoCompleteTextView.showDropDown();
                    return;
                }
            }
            default: {
                AutoCompleteTextView autoCompleteTextView = this.view;
                int flags = BookingReservationFragment.DEFAULT_FLAGS;
                if (!z) {
                    autoCompleteTextView.dismissDropDown();
                    return;
                } else {
                    autoCompleteTextView.showDropDown();
                    return;
                }
            }
        }
    }

    public DropDownFocusListener(MaterialAutoCompleteTextView view, int i) {
        this.kind = i;
        this.view = view;
    }

}
