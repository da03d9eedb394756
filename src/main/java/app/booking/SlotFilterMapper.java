/*
 * Maps a Resource into a list for the booking screen, with the int kind choosing the mapping. Kind
 * 0 collects the filters offered on a given day. Any other kind lists the selected day's slots
 * that carry the selected filter and the given place. Both branches look up the day in the view
 * model's availableSlots and fall back to an empty list whenever a value they need is null or no
 * day is found. The selected day and filter are read from slotsResponse and reservationResponse at
 * call time, so results depend on what those hold when apply runs.
 */
package app.booking;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.agenda5.EventDay;
import booking.BookingDayWithSlotsDomainModel;
import booking.BookingFilterDomainModel;
import booking.BookingPlaceDomainModel;
import booking.BookingSlotDomainModel;
import resource.Resource;
import kotlin.collections.CollectionsKt;

public final class SlotFilterMapper implements n.a_2 {
    /**
     * 0 selects filter collection. Every other value takes the default branch.
     */
    public final int kind;
    public final BookingReservationViewModel viewModel;

    public SlotFilterMapper(BookingReservationViewModel bookingReservationViewModel, int kind) {
        this.kind = kind;
        this.viewModel = bookingReservationViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        Object result = null;
        switch (kind) {
            case 0: {
                // All filters offered by the slots of the requested day
                BookingReservationViewModel bookingReservationViewModel = this.viewModel;
                Resource resource = (Resource) obj;
                List<BookingDayWithSlotsDomainModel> days = (List<BookingDayWithSlotsDomainModel>) bookingReservationViewModel.availableSlots.d();
                if (days != null) {
                    // Stops at the first day whose date passes zr.g_2.a against the requested
                    // day's date. A null EventDay in the Resource is passed as null.
                    for (BookingDayWithSlotsDomainModel candidate : days) {
                        EventDay eventDay = (EventDay) resource.data;
                        if (zr.g_2.a(candidate.day.getDate(), eventDay != null ? eventDay.getDate() : null)) {
                            result = candidate;
                            break;
                        }
                    }
                    BookingDayWithSlotsDomainModel bookingDayWithSlotsDomainModel = (BookingDayWithSlotsDomainModel) result;
                    if (bookingDayWithSlotsDomainModel != null) {
                        Iterable slots = bookingDayWithSlotsDomainModel.slots;
                        if (slots != null) {
                            // LinkedHashSet drops repeated filters but keeps first-seen order. For
                            // example, slots with filters [A, B] and [B, C] give [A, B, C].
                            Set filters = new LinkedHashSet<>();
                            for (BookingSlotDomainModel slot : (Iterable<BookingSlotDomainModel>) slots) {
                                filters.addAll(slot.filters);
                            }
                            List list = CollectionsKt.toList(filters);
                            if (list != null) {
                                return list;
                            }
                        }
                    }
                }
                // Reached when availableSlots yields null, no day matches, or the matched day's
                // slots are null.
                return CollectionsKt.emptyList();
            }
            default: {
                // Slots of the selected day that match both the selected filter and the requested place
                BookingReservationViewModel bookingReservationViewModel2 = this.viewModel;
                Resource resource2 = (Resource) obj;
                Resource selectedDayResource = bookingReservationViewModel2.slotsResponse.d();
                EventDay eventDay2 = selectedDayResource != null ? (EventDay) selectedDayResource.data : null;
                Resource filterResource = bookingReservationViewModel2.reservationResponse.d();
                BookingFilterDomainModel bookingFilterDomainModel = filterResource != null ? (BookingFilterDomainModel) filterResource.data : null;
                BookingPlaceDomainModel place = (BookingPlaceDomainModel) resource2.data;
                // The selected day, the selected filter and the place must all be non-null.
                // Otherwise result stays null and the empty list is returned.
                if (eventDay2 != null) {
                    if (bookingFilterDomainModel != null && place != null) {
                        List<BookingDayWithSlotsDomainModel> days = (List<BookingDayWithSlotsDomainModel>) bookingReservationViewModel2.availableSlots.d();
                        if (days != null) {
                            BookingDayWithSlotsDomainModel bookingDayWithSlotsDomainModel2 = null;
                            for (BookingDayWithSlotsDomainModel candidate : days) {
                                if (zr.g_2.a(candidate.day.getDate(), eventDay2.getDate())) {
                                    bookingDayWithSlotsDomainModel2 = candidate;
                                    break;
                                }
                            }
                            if (bookingDayWithSlotsDomainModel2 != null) {
                                Iterable slots = bookingDayWithSlotsDomainModel2.slots;
                                if (slots != null) {
                                    // Two passes. The first keeps slots whose filters contain the
                                    // selected filter, and the second keeps those whose place
                                    // passes zr.g_2.a with the requested place. Example: three
                                    // slots, two carrying filter F and one of those at place P,
                                    // yield that single slot.
                                    ArrayList arrayList2 = new ArrayList<>();
                                    for (Object obj2 : slots) {
                                        if (((BookingSlotDomainModel) obj2).filters.contains(bookingFilterDomainModel)) {
                                            arrayList2.add(obj2);
                                        }
                                    }
                                    ArrayList arrayList3 = new ArrayList<>();
                                    for (Object obj3 : arrayList2) {
                                        if (zr.g_2.a(((BookingSlotDomainModel) obj3).place, place)) {
                                            arrayList3.add(obj3);
                                        }
                                    }
                                    // Set only when slots exist, so a matched day with a null
                                    // slots list still ends in the empty list below.
                                    result = arrayList3;
                                }
                            }
                        }
                    }
                    if (result != null) {
                        return result;
                    }
                }
                return CollectionsKt.emptyList();
            }
        }
    }
}
