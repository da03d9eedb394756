/*
 * Item-click listener for the building and room drop-downs of the booking form, chosen by kind: 0
 * for buildings, any other value for rooms. It looks up the clicked position in the view model's
 * buildings or rooms list and publishes the picked item as the new selection. It then calls c_2.j
 * with null on each selection that follows it in the form: room, time and slot after a building,
 * or time and slot after a room. Whether or not an item was found, it finally scrolls to the field
 * just used.
 */
package app.booking;

import android.view.View;
import android.widget.AdapterView;

import com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment;
import com.quaderel.numeractive.R;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;

import java.util.List;

import booking.BookingFilterDomainModel;
import booking.BookingPlaceDomainModel;

import resource.Resource;

import zr.g_2;

public final class ReservationItemSelectListener implements AdapterView.OnItemClickListener {

    // Selects which of the bundled item actions this listener performs.
    public final int kind;

    public final BookingReservationFragment fragment;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int kind = this.kind;
        // Starts at 1 and becomes 0 when the position is not below the list size; that replaces
        // the list with null and skips the lookup instead of letting list.get throw.
        int inRange = 1;
        switch (kind) {
            case 0: {
                BookingReservationFragment bookingReservationFragment = this.fragment;
                int flags = BookingReservationFragment.DEFAULT_FLAGS;
                g_2.e(bookingReservationFragment, "this$0");
                BookingReservationViewModel bookingViewModel = bookingReservationFragment.getBookingViewModel();
                List list = (List) bookingViewModel.buildings.d();
                if (list != null) {
                    // Example: with 3 buildings, positions 0 to 2 are looked up; position 3 gives
                    // size 3 <= 3, so nothing is selected and only the scroll happens.
                    if (list.size() <= i) {
                        inRange = 0;
                    }
                    if (inRange == 0) {
                        list = null;
                    }
                    if (list != null) {
                        BookingFilterDomainModel bookingFilterDomainModel = (BookingFilterDomainModel) list.get(i);
                        if (bookingFilterDomainModel != null) {
                            bookingViewModel.reservationResponse.m(new Resource<>(bookingFilterDomainModel));
                            android.support.v4.media.c_2.j(null, bookingViewModel.profileUpdateResponse);
                            android.support.v4.media.c_2.j(null, bookingViewModel.profileResponse);
                            android.support.v4.media.c_2.j(null, bookingViewModel.reservationInfoResponse);
                        }
                    }
                }
                // Runs even when the list was null or the position out of range, so the form
                // scrolls after every click.
                bookingReservationFragment.scrollToField((MaterialAutoCompleteTextView) bookingReservationFragment.findCachedView(R.id.booking_reservation_building_autocomplete));
                return;
            }
            default: {
                BookingReservationFragment bookingReservationFragment = this.fragment;
                int flags = BookingReservationFragment.DEFAULT_FLAGS;
                g_2.e(bookingReservationFragment, "this$0");
                BookingReservationViewModel bookingViewModel = bookingReservationFragment.getBookingViewModel();
                List list = (List) bookingViewModel.rooms.d();
                if (list != null) {
                    if (list.size() <= i) {
                        inRange = 0;
                    }
                    if (inRange == 0) {
                        list = null;
                    }
                    if (list != null) {
                        // A room pick leaves the building selection untouched; only the time and
                        // slot selections after it are passed to c_2.j.
                        BookingPlaceDomainModel bookingPlaceDomainModel = (BookingPlaceDomainModel) list.get(i);
                        if (bookingPlaceDomainModel != null) {
                            bookingViewModel.profileUpdateResponse.m(new Resource<>(bookingPlaceDomainModel));
                            android.support.v4.media.c_2.j(null, bookingViewModel.profileResponse);
                            android.support.v4.media.c_2.j(null, bookingViewModel.reservationInfoResponse);
                        }
                    }
                }
                bookingReservationFragment.scrollToField((MaterialAutoCompleteTextView) bookingReservationFragment.findCachedView(R.id.booking_reservation_room_autocomplete));
                return;
            }
        }
    }

    public ReservationItemSelectListener(BookingReservationFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

}
