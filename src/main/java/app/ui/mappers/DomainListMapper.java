/*
 * Converts a list of domain models into a list of SearchResult wrappers, with the kind chosen by
 * the final type field: 0 wraps map locations as InteractiveMapResult, 1 wraps events as
 * EventResult, and every other value wraps speakers as PersonResult. Each branch builds one result
 * per input element in input order, so an empty list yields an empty list.
 */
package app.ui.mappers;

import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.speakers.SpeakerDomainModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import map.InteractiveMapLocationDomainModel;

import pr.k_2;

import uq.Function;

import zr.Intrinsics;

public final class DomainListMapper implements Function {

    /**
     * Fixed at construction, so one mapper instance always applies the same branch.
     */
    public final int type;

    public DomainListMapper(int i) {
        this.type = i;
    }

    @Override
    public final Object apply(Object obj) {

        switch(this.type) {

            case 0:
                List<InteractiveMapLocationDomainModel> locations = (List) obj;
                Intrinsics.e(locations, "locations");
                List<InteractiveMapLocationDomainModel> location = locations;
                Collection collection = new ArrayList(k_2.q(location, 10));
                for (InteractiveMapLocationDomainModel it : locations) {
                    collection.add(new SearchResult.InteractiveMapResult(it));
                }

                return collection;


            case 1:

                Intrinsics.e((List) obj, "list");
                List<EventDomainModel> list = (List) obj;
                Collection collection1 = new ArrayList(k_2.q(list, 10));
                for (EventDomainModel it2 : list) {
                    collection1.add(new SearchResult.EventResult(it2));
                }
                return (List) collection1;

            default:

                Intrinsics.e((List) obj, "speakers");
                Iterable<SpeakerDomainModel> speaker = (List) obj;
                Collection collection2 = new ArrayList(k_2.q(speaker, 10));
                for (SpeakerDomainModel it3 : speaker) {
                    collection2.add(new SearchResult.PersonResult(it3));
                }

                return collection2;
        }


    }
}
