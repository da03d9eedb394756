/*
 * Turns search data into UI-side values, with apply choosing the conversion by the final type
 * field. The list branches wrap each element, in input order, as ExhibitorResult or SessionResult;
 * the other branches produce a single object from a single input.
 */
package app.ui.mappers;

import app.agenda5.AgendaSessionModel;

import com.quaderel.app.ui.UIMapper;

import app.domain.event.EventSearchDomainModel;

import app.exhibitor.ExhibitorDomainModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pr.k_2;

import app.profile.CountrySearchState;

import uq.Function;

import zr.Intrinsics;

/**
 * Type 0 maps bravano, 1 sessions, 2 an event search model, and any other value a country
 * search state. Only 0 and 1 expect a list.
 */
public final class ExhibitorSessionMapper implements Function {

    public final int type;

    public ExhibitorSessionMapper(int i) {
        this.type = i;
    }

    @Override
    public final Object apply(Object obj) {

        switch (this.type){


            case 0:

                Intrinsics.e((List) obj, "bravano");
                Iterable<ExhibitorDomainModel> bravano = (List) obj;
                // One ExhibitorResult per element; an empty list yields an empty collection.
                Collection collection = new ArrayList(k_2.q(bravano, 10));
                for (ExhibitorDomainModel it : bravano) {
                    collection.add(new SearchResult.ExhibitorResult(it));
                }

                return collection;


            case 1:
                Intrinsics.e((List) obj, "sessions");
                Iterable<AgendaSessionModel> session = (List) obj;
                Collection collection2 = new ArrayList(k_2.q(session, 10));
                for (AgendaSessionModel it3 : session) {
                    collection2.add(new SearchResult.SessionResult(it3));
                }

                return collection2;


            case 2:

                // Only the events field of the search model is carried into SearchEventsUIModel;
                // no other part of it is used here.
                EventSearchDomainModel searchEvents = (EventSearchDomainModel) obj;
                Intrinsics.e(searchEvents, "domainSearchEvents");
                return new SearchEventsUIModel(searchEvents.events);


            default:

                // The cast makes any input that is not a CountrySearchState fail with
                // ClassCastException before UIMapper is reached.
                return UIMapper.instance.toEditProfileAction((CountrySearchState) obj);
        }




    }
}
