/*
 * Maps inputs for the booking screen. Kind 0 turns the days with slots into calendar items, and
 * any other kind narrows places to the selected building. The calendar branch also keeps the view
 * model's slotsResponse selection in step. If the selected day is not among the available days, it
 * stores a default day. If no day has slots, it passes slotsResponse to
 * android.support.v4.media.c_2.j with null.
 */
package app.booking;

import java.util.ArrayList;
import java.util.List;

import app.agenda5.EventDay;
import booking.BookingDayWithSlotsDomainModel;
import booking.BookingPlaceDomainModel;
import calendar.CalendarItem;
import resource.Resource;
import dateformat.EventDatesKt;
import kotlin.collections.CollectionsKt;

public final class SlotItemMapper implements n.a_2 {
    public final int kind;
    public final BookingReservationViewModel viewModel;

    public SlotItemMapper(BookingReservationViewModel bookingReservationViewModel, int kind) {
        this.kind = kind;
        this.viewModel = bookingReservationViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                BookingReservationViewModel bookingReservationViewModel = this.viewModel;
                List list = (List) obj;
                ArrayList arrayList = new ArrayList<>();
                for (Object obj2 : list) {
                    // Days whose slots list is empty are dropped before sorting, so they never
                    // appear in the calendar.
                    if (!((BookingDayWithSlotsDomainModel) obj2).slots.isEmpty()) {
                        arrayList.add(obj2);
                    }
                }
                ArrayList arrayList2 = new ArrayList<>(pr.k_2.q(arrayList, 10));
                for (BookingDayWithSlotsDomainModel dayWithSlots : (ArrayList<BookingDayWithSlotsDomainModel>) arrayList) {
                    arrayList2.add(dayWithSlots.day);
                }
                List sortedDays = CollectionsKt.sortedWith(arrayList2, new DateTimeComparator<>());
                EventDay selectedDay = null;
                for (Object candidate : sortedDays) {
                    EventDay eventDay = (EventDay) candidate;
                    Object current = bookingReservationViewModel.slotsResponse.d();
                    zr.g_2.c(current);
                    EventDay eventDay2 = (EventDay) ((Resource) current).data;
                    // Matching is by id only. A null selected day matches nothing, which leads to
                    // a default day being chosen below.
                    if (eventDay2 != null && eventDay.getId() == eventDay2.getId()) {
                        selectedDay = eventDay;
                        break;
                    }
                }
                // Select a default day when the current selection is not among the available days
                if (selectedDay == null && !sortedDays.isEmpty()) {
                    // The event key from storage is passed as findCurrentDay's second argument,
                    // with true as the third. The chosen day is wrapped in a new Resource.
                    String timeZone = bookingReservationViewModel.storageRepository.getEventKey();
                    zr.g_2.c(timeZone);
                    androidx.lifecycle.s slotsResponse = bookingReservationViewModel.slotsResponse;
                    EventDay currentDay = EventDatesKt.findCurrentDay(sortedDays, timeZone, true);
                    slotsResponse.m(new Resource<>(currentDay));
                } else if (sortedDays.isEmpty()) {
                    android.support.v4.media.c_2.j(null, bookingReservationViewModel.slotsResponse);
                }
                ArrayList arrayList3 = new ArrayList<>(pr.k_2.q(sortedDays, 10));
                for (EventDay eventDay3 : (List<EventDay>) sortedDays) {
                    Object current = bookingReservationViewModel.slotsResponse.d();
                    zr.g_2.c(current);
                    EventDay eventDay4 = (EventDay) ((Resource) current).data;
                    // Each day is compared with the day held in slotsResponse at that point, not
                    // with selectedDay. Example: sorted days with ids 4 and 7 and a selected id of
                    // 7 give a RegularDay for 4 and a SelectedDay for 7.
                    boolean isSelected = eventDay4 != null && eventDay3.getId() == eventDay4.getId();
                    arrayList3.add(isSelected ? new CalendarItem.SelectedDay(eventDay3) : new CalendarItem.RegularDay(eventDay3));
                }
                return arrayList3;
            }
            default: {
                BookingReservationViewModel bookingReservationViewModel2 = this.viewModel;
                Resource resource = (Resource) obj;
                List places = (List) bookingReservationViewModel2.reservationResponseLiveData.getValue();
                if (places != null) {
                    ArrayList arrayList4 = new ArrayList<>();
                    for (Object obj3 : places) {
                        BookingPlaceDomainModel selectedPlace = (BookingPlaceDomainModel) resource.data;
                        // Keeps places whose buildingName passes zr.g_2.a against the selected
                        // place's buildingName. With no selected place, null is used as the second
                        // argument.
                        if (zr.g_2.a(((BookingPlaceDomainModel) obj3).buildingName, selectedPlace != null ? selectedPlace.buildingName : null)) {
                            arrayList4.add(obj3);
                        }
                    }
                    return arrayList4;
                }
                // An absent places list gives an empty result.
                return CollectionsKt.emptyList();
            }
        }
    }
}
