/*
 * Turns the agenda component list and the selected day into work for the general schedule screen.
 * accept picks a component to load, and apply turns the selected day into the session items to
 * show. accept acts only while owner.componentData.d() is null: it chooses the component whose
 * info is marked default, or else the first one, passes it to componentData.j and then to
 * owner.loadComponent. apply reads the day list from owner.componentDataLiveData and finds the day
 * that matches the resource's EventDay. It builds sorted filter items without duplicate ids for
 * that day, restores each item's checked flag from the shared preferences repository, and stores
 * them in owner.filterItems. It then maps only the sessions whose filter is checked into
 * hour-sectioned items.
 */
package app.agenda3;

import com.quaderel.app.model.filter.FilterItem;
import com.quaderel.app.ui.UIMapper;
import com.quaderel.domain.agenda.AgendaTagDomainModel;
import com.quaderel.domain.component.info.ComponentInfoModelMapper;
import com.quaderel.domain.component.model.CalviTiaModel;

import app.agenda.DayWithAgendaSessionsDomainModel;
import app.agenda5.AgendaSessionModel;
import app.agenda5.EventDay;
import resource.Resource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * Holds no state of its own; every call reads and writes the owning GeneralScheduleViewModel.
 */
public final class AgendaComponentHandler implements n.a_2, uq.d {
    public final GeneralScheduleViewModel owner;

    public AgendaComponentHandler(GeneralScheduleViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        GeneralScheduleViewModel owner = this.owner;
        List agendaComponents = (List) obj;
        zr.g_2.e(owner, "this$0");
        // Nothing happens when componentData.d() is non-null. An empty list is skipped too, so
        // CollectionsKt.first below always gets at least one element.
        if (owner.componentData.d() == null) {
            zr.g_2.d(agendaComponents, "agendaComponents");
            if (!agendaComponents.isEmpty()) {
                Iterator iterator = agendaComponents.iterator();

                Object candidate;
                // Linear search for the first component whose info reports isDefault; candidate
                // ends null when none matches. Example: for [A, B(default), C] the loop stops at
                // B.
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (!ComponentInfoModelMapper.INSTANCE.getAgendaComponentInfo((CalviTiaModel) candidate).isDefault());

                CalviTiaModel defaultAgendaComponent = (CalviTiaModel) candidate;
                if (defaultAgendaComponent == null) {
                    // no component is marked as default, fall back to the first one
                    defaultAgendaComponent = (CalviTiaModel) CollectionsKt.first(agendaComponents);
                }

                owner.componentData.j(defaultAgendaComponent);
                owner.loadComponent(defaultAgendaComponent);
            }
        }
    }

    /**
     * Returns EmptyList.c when the day list is null, when no day matches the resource's EventDay,
     * or when that day's agendaSessions is null; otherwise it returns the UIMapper result.
     */
    @Override
    public final Object apply(Object obj) {
        GeneralScheduleViewModel owner = this.owner;
        Resource it = (Resource) obj;
        zr.g_2.e(owner, "this$0");
        Iterable days = (List) owner.componentDataLiveData.d();
        if (days != null) {
            Iterator dayIterator = days.iterator();

            Object candidate;
            DayWithAgendaSessionsDomainModel day;
            EventDay selectedDay;
            // Stops at the day whose id equals the id of the EventDay in it.value. If it.value is
            // null, no day can match and candidate ends null.
            do {
                if (!dayIterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = dayIterator.next();
                day = (DayWithAgendaSessionsDomainModel) candidate;
                selectedDay = (EventDay) it.value;
            } while (!(selectedDay != null && day.day.id == selectedDay.id));

            DayWithAgendaSessionsDomainModel daySessions = (DayWithAgendaSessionsDomainModel) candidate;
            if (daySessions != null) {
                Iterable agendaSessions = daySessions.agendaSessions;
                if (agendaSessions != null) {
                    // One FilterItem per session, built from its filter id and its pathTag value
                    // and hex, with checked first set to true.
                    ArrayList filterItems = new ArrayList<>(pr.k_2.q(agendaSessions, 10));
                    for (AgendaSessionModel session : (Iterable<AgendaSessionModel>) agendaSessions) {
                        zr.g_2.e(session, "filterable");
                        AgendaTagDomainModel tag;
                        filterItems.add(new FilterItem(session.getFilterId(), (tag = session.pathTag).value, tag.hex, true));
                    }

                    // keep only the first filter item for each id
                    HashSet seenIds = new HashSet<>();
                    ArrayList distinctItems = new ArrayList<>();
                    for (Object element : filterItems) {
                        // HashSet.add returns false for an id already seen, so ids [3, 5, 3] yield
                        // items for 3 and 5 only, in first-seen order.
                        if (seenIds.add(((FilterItem) element).id)) {
                            distinctItems.add(element);
                        }
                    }

                    // After FilterItemComparator orders the items, the checked value of true set
                    // at construction is replaced by the stored preference for each id.
                    List sortedItems = CollectionsKt.sortedWith(distinctItems, new FilterItemComparator<>());
                    for (FilterItem item : (List<FilterItem>) sortedItems) {
                        item.checked = owner.agendaSharedPreferencesRepository.isFilterChecked(item.id);
                    }

                    // filterItems must be set before the loop below, which looks up each session's
                    // filter in owner.filterItems.
                    owner.filterItems = sortedItems;
                    UIMapper uiMapper = UIMapper.INSTANCE;

                    // keep only sessions whose filter is checked
                    ArrayList checkedSessions = new ArrayList<>();
                    for (Object element : agendaSessions) {
                        AgendaSessionModel session = (AgendaSessionModel) element;
                        Iterator<FilterItem> filterIterator = owner.filterItems.iterator();
                        boolean checked = false;
                        // The first item with an equal id decides. A session whose filter id has
                        // no item stays unchecked and is dropped.
                        while (filterIterator.hasNext()) {
                            FilterItem item = filterIterator.next();
                            if (zr.g_2.a(item.id, session.getFilterId())) {
                                checked = item.checked;
                                break;
                            }
                        }
                        if (checked) {
                            checkedSessions.add(element);
                        }
                    }
                    // Sessions keep their order from agendaSessions, not the sorted filter order.
                    return uiMapper.toSessionItemsWithHourSections(checkedSessions);
                }
            }
        }
        return EmptyList.c;
    }
}
