/*
 * Hands each observed value, cast to PagedList, to the EventsAdapter supplied at construction by
 * calling the adapter's o method.
 */
package app.eventlist;

import androidx.lifecycle.Observer;

import eventlist.EventsAdapter;

import androidx.paging.PagedList;

public final class SeeAllEventsObserver
implements Observer
{
    public final EventsAdapter adapter;

    public SeeAllEventsObserver(EventsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object value) {
        EventsAdapter adapter = this.adapter;
        adapter.o((PagedList) value);
    }
}
