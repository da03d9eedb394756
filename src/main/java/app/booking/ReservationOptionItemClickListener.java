/*
 * Item-click listener for the slot drop-down of the booking form. It takes the clicked position
 * from the view model's slots list and stores that slot as the reservationInfoResponse selection
 * when the position is in range. It then starts form observation once and hides the keyboard from
 * the stored field.
 */
package app.booking;

import android.view.View;
import android.widget.AdapterView;

import com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;

import java.util.List;

import booking.BookingSlotDomainModel;

import resource.Resource;

import views.ViewExtensionsKt;

import zr.g_2;

public final class ReservationOptionItemClickListener implements AdapterView.OnItemClickListener {

    public final BookingReservationFragment fragment;

    public final MaterialAutoCompleteTextView view;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        boolean z;
        BookingReservationFragment bookingReservationFragment = this.fragment;
        MaterialAutoCompleteTextView materialAutoCompleteTextView = this.view;
        int flags = BookingReservationFragment.DEFAULT_FLAGS;
        g_2.e(bookingReservationFragment, "this$0");
        BookingReservationViewModel bookingViewModel = bookingReservationFragment.getBookingViewModel();
        List list = (List) bookingViewModel.slots.d();
        if (list != null) {
            // Example: 2 slots and position 2 give false, so the list is dropped and no selection
            // is stored; a null list gives false as well.
            z = i < list.size();
        } else {
            z = false;
        }
        if (!z) {
            list = null;
        }
        if (list != null) {
            BookingSlotDomainModel bookingSlotDomainModel = (BookingSlotDomainModel) list.get(i);
            if (bookingSlotDomainModel != null) {
                bookingViewModel.reservationInfoResponse.m(new Resource<>(bookingSlotDomainModel));
            }
        }
        // Unlike the lookup, this step and the keyboard hiding run on every click, even when no
        // slot was stored; the flag limits observeFormFields to a single call while it stays true.
        if (!bookingReservationFragment.reservationStarted) {
            bookingReservationFragment.reservationStarted = true;
            bookingReservationFragment.submitPending.set(false);
            bookingReservationFragment.observeFormFields();
        }
        g_2.d(materialAutoCompleteTextView, "");
        ViewExtensionsKt.hideKeyboard(materialAutoCompleteTextView);
    }

    public ReservationOptionItemClickListener(BookingReservationFragment fragment, MaterialAutoCompleteTextView view) {
        this.fragment = fragment;
        this.view = view;
    }

}
