/*
 * Holds one BookingReservationViewModel and serves two unrelated mappings on it. accept turns a
 * Boolean into a Valid or Invalid result stored through credentialsResults. apply lists the places
 * where the selected day offers a given filter, reading the day from slotsResponse and the day's
 * slots from availableSlots.
 */
package app.booking;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.agenda5.EventDay;
import booking.BookingDayWithSlotsDomainModel;
import booking.BookingFilterDomainModel;
import booking.BookingSlotDomainModel;
import resource.Resource;
import validation.CredentialsResult;
import kotlin.collections.CollectionsKt;

public final class SlotValidityHandler implements n.a_2, uq.d {
    public final BookingReservationViewModel viewModel;

    public SlotValidityHandler(BookingReservationViewModel bookingReservationViewModel) {
        this.viewModel = bookingReservationViewModel;
    }

    @Override
    public final void accept(Object obj) {
        BookingReservationViewModel bookingReservationViewModel = this.viewModel;
        // The input must be a non-null Boolean, because unboxing a null here throws
        // NullPointerException.
        Boolean bool = (Boolean) obj;
        if (bool.booleanValue()) {
            bookingReservationViewModel.credentialsResults.j(CredentialsResult.Valid.INSTANCE);
        } else {
            bookingReservationViewModel.credentialsResults.j(CredentialsResult.Invalid.INSTANCE);
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Distinct places of the selected day's slots that offer the requested filter
        BookingReservationViewModel bookingReservationViewModel = this.viewModel;
        Resource resource = (Resource) obj;
        Resource selectedDayResource = bookingReservationViewModel.slotsResponse.d();
        List list = null;
        EventDay eventDay = selectedDayResource != null ? (EventDay) selectedDayResource.data : null;
        BookingFilterDomainModel bookingFilterDomainModel = (BookingFilterDomainModel) resource.data;
        // Without a selected day or a filter in the input Resource, list stays null and the empty
        // list is returned.
        if (eventDay != null) {
            if (bookingFilterDomainModel != null) {
                List<BookingDayWithSlotsDomainModel> days = (List<BookingDayWithSlotsDomainModel>) bookingReservationViewModel.availableSlots.d();
                if (days != null) {
                    BookingDayWithSlotsDomainModel bookingDayWithSlotsDomainModel = null;
                    // Takes the first day whose date passes zr.g_2.a against the selected day's
                    // date.
                    for (BookingDayWithSlotsDomainModel candidate : days) {
                        if (zr.g_2.a(candidate.day.getDate(), eventDay.getDate())) {
                            bookingDayWithSlotsDomainModel = candidate;
                            break;
                        }
                    }
                    if (bookingDayWithSlotsDomainModel != null) {
                        Iterable slots = bookingDayWithSlotsDomainModel.slots;
                        if (slots != null) {
                            ArrayList arrayList = new ArrayList<>();
                            for (Object obj2 : slots) {
                                if (((BookingSlotDomainModel) obj2).filters.contains(bookingFilterDomainModel)) {
                                    arrayList.add(obj2);
                                }
                            }
                            // Example: slots at P1, P2 and P1 carrying the filter, plus one at P3
                            // without it, give [P1, P2]. Repeated places collapse and first-seen
                            // order is kept.
                            Set places = new LinkedHashSet<>();
                            for (BookingSlotDomainModel slot : (ArrayList<BookingSlotDomainModel>) arrayList) {
                                places.add(slot.place);
                            }
                            list = CollectionsKt.toList(places);
                        }
                    }
                }
            }
            if (list != null) {
                return list;
            }
        }
        // Also reached when availableSlots yields null, no day matches, or that day's slots are
        // null.
        return CollectionsKt.emptyList();
    }
}
