/*
 * Item-click listener for the time drop-down of the booking form. It stores the clicked entry from
 * the view model's times list as the profileResponse selection and calls c_2.j with null on the
 * slot selection that follows it. It then scrolls the form to the time field.
 */
package app.booking;

import android.view.View;
import android.widget.AdapterView;

import com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment;
import com.quaderel.numeractive.R;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;

import java.util.List;

import booking.BookingPlaceDomainModel;

import resource.Resource;

import zr.g_2;

public final class ReservationTimeItemClickListener implements AdapterView.OnItemClickListener {

    public final BookingReservationFragment fragment;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        boolean z;
        BookingReservationFragment bookingReservationFragment = this.fragment;
        int flags = BookingReservationFragment.DEFAULT_FLAGS;
        g_2.e(bookingReservationFragment, "this$0");
        BookingReservationViewModel bookingViewModel = bookingReservationFragment.getBookingViewModel();
        List list = (List) bookingViewModel.times.d();
        // The position must be below the list size; a null list, or a position at or past the end,
        // skips the selection but not the scroll.
        if (list != null) {
            z = i < list.size();
        } else {
            z = false;
        }
        if (!z) {
            list = null;
        }
        if (list != null) {
            // Entries are cast to BookingPlaceDomainModel, the same type the room list uses.
            BookingPlaceDomainModel bookingPlaceDomainModel = (BookingPlaceDomainModel) list.get(i);
            if (bookingPlaceDomainModel != null) {
                bookingViewModel.profileResponse.m(new Resource<>(bookingPlaceDomainModel));
                android.support.v4.media.c_2.j(null, bookingViewModel.reservationInfoResponse);
            }
        }
        bookingReservationFragment.scrollToField((MaterialAutoCompleteTextView) bookingReservationFragment.findCachedView(R.id.booking_reservation_time_autocomplete));
    }

    public ReservationTimeItemClickListener(BookingReservationFragment fragment) {
        this.fragment = fragment;
    }

}
