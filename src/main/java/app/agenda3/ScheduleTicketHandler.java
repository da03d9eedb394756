/*
 * Handles errors raised while buying tickets and builds the calendar items and popup banner for
 * GeneralScheduleViewModel. accept sorts a throwable into screen events or network error posts.
 * apply with kind 0 maps the selected-day resource to one CalendarItem per loaded day, and any
 * other kind picks one random Popup banner from a list.
 */
package app.agenda3;

import com.quaderel.domain.exceptions.RestApiException;

import app.agenda.DayWithAgendaSessionsDomainModel;
import app.agenda5.EventDay;
import bannerdomain.BannerDomainModel;
import bannerdomain.BannerPlacement;
import resource.Resource;
import app.network.error.NetworkErrorLiveData;
import app.network.rest.ErrorDetail;
import calendar.CalendarItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.random.Random;

public final class ScheduleTicketHandler implements n.a_2, uq.d {
    /**
     * accept ignores kind; apply uses 0 for calendar items and any other value for banners.
     */
    public final int kind;
    public final GeneralScheduleViewModel owner;

    public ScheduleTicketHandler(GeneralScheduleViewModel generalScheduleViewModel, int i) {
        this.kind = i;
        this.owner = generalScheduleViewModel;
    }

    @Override
    public final void accept(Object obj) {
        GeneralScheduleViewModel generalScheduleViewModel = this.owner;
        Throwable th = (Throwable) obj;
        zr.g_2.e(generalScheduleViewModel, "this$0");
        // Each rest error is checked in turn: session_limit_places_exceeded emits HideFilterPopup,
        // you_have_ticket_for_this_session is skipped, and any other code posts the whole
        // throwable. Example: codes [session_limit_places_exceeded, other] emit HideFilterPopup
        // and then post once. An empty restErrors list produces no event and no post.
        if (th instanceof RestApiException.RequestException) {
            Iterator<ErrorDetail> it = ((RestApiException.RequestException) th).restErrors.iterator();
            while (it.hasNext()) {
                String str = it.next().code;
                if (zr.g_2.a(str, "buy_ticket.session_limit_places_exceeded")) {
                    generalScheduleViewModel.events.j(GeneralScheduleEvent.HideFilterPopup.INSTANCE);
                } else if (!zr.g_2.a(str, "buy_ticket.you_have_ticket_for_this_session")) {
                    NetworkErrorLiveData networkErrorLiveData = generalScheduleViewModel.connectivityStatus;
                    zr.g_2.d(th, "throwable");
                    NetworkErrorLiveData.postAllErrors(networkErrorLiveData, th);
                }
            }
        } else if (th instanceof IllegalStateException) {
            generalScheduleViewModel.events.j(GeneralScheduleEvent.ResetFilters.INSTANCE);
        } else {
            // Every other throwable goes to connectivityStatus through postAllErrors.
            NetworkErrorLiveData networkErrorLiveData2 = generalScheduleViewModel.connectivityStatus;
            zr.g_2.d(th, "throwable");
            NetworkErrorLiveData.postAllErrors(networkErrorLiveData2, th);
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                GeneralScheduleViewModel generalScheduleViewModel = this.owner;
                Resource resource = (Resource) obj;
                zr.g_2.e(generalScheduleViewModel, "this$0");
                Iterable days = (List) generalScheduleViewModel.componentDataLiveData.d();
                Object calendarItems;
                // With no day list, EmptyList.c is returned.
                if (days != null) {
                    ArrayList eventDays = new ArrayList<>(pr.k_2.q(days, 10));
                    for (DayWithAgendaSessionsDomainModel dayWithAgendaSessionsDomainModel : (Iterable<DayWithAgendaSessionsDomainModel>) days) {
                        eventDays.add(dayWithAgendaSessionsDomainModel.day);
                    }
                    ArrayList items = new ArrayList<>(pr.k_2.q(eventDays, 10));
                    calendarItems = items;
                    // Items follow the order of componentDataLiveData. A day whose id equals the
                    // selected EventDay's id becomes SelectedDay, and every other day becomes
                    // RegularDay. Example: days [1, 2, 3] with selected id 2 yield Regular,
                    // Selected, Regular, and a null resource value makes every day Regular.
                    for (EventDay eventDay : (ArrayList<EventDay>) eventDays) {
                        EventDay selectedDay = (EventDay) resource.value;
                        boolean isSelected = selectedDay != null && eventDay.id == selectedDay.id;
                        CalendarItem calendarItem = isSelected ? new CalendarItem.SelectedDay(eventDay) : new CalendarItem.RegularDay(eventDay);
                        items.add(calendarItem);
                    }
                } else {
                    calendarItems = EmptyList.c;
                }
                return calendarItems;
            }
            default: {
                GeneralScheduleViewModel generalScheduleViewModel = this.owner;
                Iterable banners = (List) obj;
                zr.g_2.e(generalScheduleViewModel, "this$0");
                zr.g_2.d(banners, "banners");
                List matching = new ArrayList();
                for (Object banner : banners) {
                    // Same reduction as the advert branch in BannerMapper, but it keeps
                    // BannerPlacement.Popup.INSTANCE banners.
                    if (zr.g_2.a(((BannerDomainModel) banner).placement, BannerPlacement.Popup.INSTANCE)) {
                        matching.add(banner);
                    }
                }
                // Empty matches become null so random is never called on an empty list.
                if (matching.isEmpty()) {
                    matching = null;
                }
                // one random banner of this placement, or an empty resource
                return matching != null ? new Resource(CollectionsKt.random(matching, Random.Default)) : new Resource(null);
            }
        }
    }
}
