/*
 * Converts a list of domain models into UI-ready items, with the type code picking one of four
 * element kinds. Each element becomes exactly one output item, in the input's order. Event lists
 * come back wrapped in a loaded state, while venue, ticket reservation and audio-visual lists come
 * back as bare lists of search results.
 */
package app.dashboard;

import com.quaderel.domain.venues.model.VenueDomainModel;

import app.audiovisual.AudioVisualDomainModel;
import app.domain.event.EventListDomainModel;
import eventlist.EventListItem;
import app.ui.mappers.SearchResult;

import ticketreservation.TicketReservationSearchResult;

import pr.k_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final  class ListMapper implements uq.e_2 {
   /**
    * Fixed for the instance's life, so one mapper always produces the same kind of output.
    */
   public final int type;

   public ListMapper(int type) {
      this.type = type;
   }

   @Override
   public final Object apply(Object o) {
      // Type 0 maps events, 1 venues, 2 ticket reservations, and any other value audio-visual
      // items. The input must hold the element type the branch expects, or the loop's cast throws
      // ClassCastException.
      switch (this.type) {
         case 0: {
            Iterable domainEvents = (List) o;
            ArrayList<EventListItem> items = new ArrayList<>(k_2.q(domainEvents, 10));
            for (EventListDomainModel event : (Iterable<EventListDomainModel>) domainEvents) {
               items.add(new EventListItem(event.id, event.name, event.logoUrl));
            }
            // Only this branch wraps its items in a state object; an empty input still gives a
            // Loaded state with an empty list.
            return new EventsState.Loaded(items);
         }
         case 1: {
            Iterable venues = (List) o;
            ArrayList list = new ArrayList<>(k_2.q(venues, 10));
            for (VenueDomainModel model : (Iterable<VenueDomainModel>) venues) {
               list.add(new SearchResult.Venue(model));
            }
            return list;
         }
         case 2: {
            Iterable ticketReservationSearchResults = (List) o;
            ArrayList list = new ArrayList<>(k_2.q(ticketReservationSearchResults, 10));
            for (TicketReservationSearchResult result : (Iterable<TicketReservationSearchResult>) ticketReservationSearchResults) {
               list.add(new SearchResult.TicketReservation(result));
            }
            return list;
         }
         // Every unlisted type code, including negatives, lands here.
         default: {
            Iterable jalveTec = (List) o;
            Collection collection = new ArrayList<>(k_2.q(jalveTec, 10));
            for (AudioVisualDomainModel audioVisual : (Iterable<AudioVisualDomainModel>) jalveTec) {
               collection.add(new SearchResult.AudioVisual(audioVisual));
            }
            return collection;
         }
      }
   }
}
