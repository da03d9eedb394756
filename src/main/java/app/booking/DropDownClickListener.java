/*
 * Click listener that opens the suggestion drop-down of one autocomplete field when it is tapped,
 * so the list appears without typing. Every value of kind, including values other than 0 and 1,
 * leads to the same showDropDown call on the stored field, and the clicked view passed to onClick
 * is ignored.
 */
package app.booking;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment;
import com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;

public final class DropDownClickListener implements View.OnClickListener {

    // Selects which of the bundled click actions this listener performs.
    public final int kind;

    /**
     * The field whose drop-down is opened; it is set once in the constructor and is used instead
     * of the view handed to onClick.
     */
    public final MaterialAutoCompleteTextView view;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AutoCompleteTextView autoCompleteTextView = this.view;
                int flags = BookingReservationFragment.DEFAULT_FLAGS;
                autoCompleteTextView.showDropDown();
                return;
            }
            case 1: {
                AutoCompleteTextView autoCompleteTextView = this.view;
                int flags = BookingReservationFragment.DEFAULT_FLAGS;
                autoCompleteTextView.showDropDown();
                return;
            }
            default: {
                AutoCompleteTextView autoCompleteTextView = this.view;
                int i = EditProfileFragment.DEFAULT_VALUE;
                autoCompleteTextView.showDropDown();
                return;
            }
        }
    }

    /**
     * Takes the field first and the kind second; kind is stored without a range check.
     */
    public DropDownClickListener(MaterialAutoCompleteTextView view, int i) {
        this.kind = i;
        this.view = view;
    }

}
