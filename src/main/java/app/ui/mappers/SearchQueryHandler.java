/*
 * Serves two stream steps for SearchViewModel. As a Consumer it takes typed query strings and, for
 * one that passes two checks, sets queryTrigger and query on the view model. As a Function it
 * flattens a TicketReservations value into one display list: a header and sorted items for event
 * reservations, then a header and sorted items for session reservations. The view model supplies
 * both the query state and the Context used for header titles.
 */
package app.ui.mappers;

import android.content.Context;

import com.quaderel.app.ui.global.search.SearchViewModel;
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel;
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel;
import com.quaderel.numeractive.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import pr.k_2;

import app.sorting.AgendaSessionTicketReservationComparator;
import app.sorting.EventTicketReservationComparator;

import tickets.TicketReservations;

import ticketsearch.TicketReservationSearchResult;

import uq.Consumer;
import uq.Function;

import zr.Intrinsics;

public final class SearchQueryHandler implements Function, Consumer {
    public final SearchViewModel viewModel;

    public SearchQueryHandler(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override // uq.Consumer
    public final void accept(Object obj) {


        SearchViewModel viewModel = this.viewModel;
        String it = (String) obj;
        Intrinsics.e(viewModel, "this$0");
        // When Intrinsics.a(query.d(), it) is true, nothing changes, so a repeated value sets
        // neither field.
        if (!Intrinsics.a(viewModel.query.d(), it)) {
            Intrinsics.d(it, "it");
            // The string returned by b_2.e1 must have at least one character, or both fields stay
            // unchanged. queryTrigger is set to true before query receives the new string.
            if (kotlin.text.b_2.e1(it).toString().length() >= 1) {
                viewModel.queryTrigger.j(true);
                viewModel.query.j(it);
            }
        }
    }

    @Override // uq.Function
    public final Object apply(Object obj) {
        SearchViewModel viewModel = this.viewModel;
        TicketReservations it = (TicketReservations) obj;
        Intrinsics.e(viewModel, "this$0");
        Intrinsics.e(it, "it");
        Context context = viewModel.context;
        Intrinsics.e(context, "context");

        // Stays empty when both reservation lists are empty.
        ArrayList results = new ArrayList();
        Collection eventsReservations = it.eventReservations;
        // An empty event collection becomes null so the whole events section, header included, is
        // skipped.
        boolean hasEvents = !eventsReservations.isEmpty();
        List sessionsReservations = null;
        if (!hasEvents) {
            eventsReservations = null;
        }
        if (eventsReservations != null) {
            Iterable sortedEvents = CollectionsKt.sortedWith(eventsReservations, new EventTicketReservationComparator<>());
            if (sortedEvents != null) {
                int i = k_2.q(sortedEvents, 10);
                ArrayList eventResult = new ArrayList(i);
                for (EventTicketReservationDomainModel eventTicketReservation : (Iterable<EventTicketReservationDomainModel>) sortedEvents) {
                    eventResult.add(new TicketReservationSearchResult.EventReservationItem(eventTicketReservation));
                }
                String events1 = context.getString(R.string.tickets_event_tab_title);
                Intrinsics.d(events1, "context.getString(R.stri….tickets_event_tab_title)");
                // The header precedes its items. Example: two events and no sessions give three
                // entries: the events header, then both event items in comparator order.
                results.add(new TicketReservationSearchResult.HeaderItem(events1));
                results.addAll(eventResult);
            }
        }

        List<AgendaSessionTicketReservationDomainModel> sessions = it.sessionReservations;
        // Same rule for sessions: an empty list adds nothing, a non-empty one adds its header and
        // items after all event entries.
        if (!sessions.isEmpty()) {
            sessionsReservations = sessions;
        }
        if (sessionsReservations != null) {
            Iterable sortedSessions = CollectionsKt.sortedWith(sessionsReservations, new AgendaSessionTicketReservationComparator<>());
            if (sortedSessions != null) {
                int i = k_2.q(sortedSessions, 10);
                ArrayList sessionReservations = new ArrayList(i);
                for (AgendaSessionTicketReservationDomainModel agendaSessionTicketReservationDomainModel : (Iterable<AgendaSessionTicketReservationDomainModel>) sortedSessions) {
                    sessionReservations.add(new TicketReservationSearchResult.SessionReservationItem(agendaSessionTicketReservationDomainModel));
                }


                String session = context.getString(R.string.tickets_session_tab_title);
                Intrinsics.d(session, "context.getString(R.stri…ickets_session_tab_title)");
                results.add(new TicketReservationSearchResult.HeaderItem(session));
                results.addAll(sessionReservations);
            }
        }
        return results;
    }
}
