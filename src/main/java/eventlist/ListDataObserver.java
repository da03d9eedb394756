/*
 * Feeds paged list updates into one of two horizontal list layouts, chosen by kind: 0 for the
 * event list, any other value for the user list. Each update goes to the layout's adapter. While
 * the loading shimmer is visible, and for events also while the empty placeholder is visible, a
 * global layout listener is attached to the layout's real recycler view, and that listener
 * receives the views it needs.
 */
package eventlist;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.quaderel.app.ui.widget.EmptyStatePlaceholder;
import com.quaderel.app.ui.widget.eventlist.EventHorizontalListLayout;
import com.quaderel.app.ui.widget.userlist.horizontal.UserHorizontalListLayout;
import com.quaderel.numeractive.R;

import userlist.ListLayoutListener;

/**
 * The Observer is raw, so each update arrives as Object and is cast to PagedList. A layout that
 * does not match the kind fails with a ClassCastException at the layout cast.
 */
public final class ListDataObserver implements Observer {
    public final int kind;
    public final FrameLayout layout;

    public ListDataObserver(FrameLayout frameLayout, int kind) {
        this.kind = kind;
        this.layout = frameLayout;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0:
                {
                    // Event list
                    EventHorizontalListLayout eventList = (EventHorizontalListLayout) this.layout;
                    PagedList pagedList = (PagedList) o;
                    g1.k_2 adapter = eventList.adapter;
                    // A missing event adapter is skipped, while the user branch calls its adapter
                    // without a null check.
                    if (adapter != null) {
                        adapter.o(pagedList);
                    }
                    View shimmer = eventList.findCachedViewById(R.id.horizontal_event_list_shimmer);
                    // No listener is added once recyclerHeight has a value. Until then, every
                    // update that finds the shimmer visible attaches another listener.
                    if (shimmer.getVisibility() == View.VISIBLE && eventList.recyclerHeight == null) {
                        ShimmerRecyclerView shimmerList = (ShimmerRecyclerView) eventList.findCachedViewById(R.id.horizontal_event_list_shimmer);
                        RecyclerView recyclerView = (RecyclerView) eventList.findCachedViewById(R.id.horizontal_event_list_recycler_view);
                        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ShimmerLayoutListener(recyclerView, eventList, shimmerList));
                    }
                    View placeholderView = eventList.findCachedViewById(R.id.horizontal_event_list_placeholder);
                    // This check is independent of the shimmer check, so an update that finds both
                    // views visible attaches two listeners.
                    if (placeholderView.getVisibility() == View.VISIBLE && eventList.recyclerHeight == null) {
                        EmptyStatePlaceholder placeholder = (EmptyStatePlaceholder) eventList.findCachedViewById(R.id.horizontal_event_list_placeholder);
                        RecyclerView recyclerView = (RecyclerView) eventList.findCachedViewById(R.id.horizontal_event_list_recycler_view);
                        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new PlaceholderLayoutListener(recyclerView, eventList, placeholder));
                    }
                    return;
                }
            default:
                {
                    // User list
                    UserHorizontalListLayout userList = (UserHorizontalListLayout) this.layout;
                    PagedList pagedList = (PagedList) o;
                    userList._adapter.o(pagedList);
                    View shimmer = userList.findCachedViewById(R.id.user_horizontal_list_shimmer_recycler_view);
                    // This branch has no recyclerHeight check, so every update that arrives while
                    // the shimmer is visible adds a new listener.
                    if (shimmer.getVisibility() == View.VISIBLE) {
                        RecyclerView recyclerView = (RecyclerView) userList.findCachedViewById(R.id.user_horizontal_list_users_recycler_view);
                        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ListLayoutListener(recyclerView, userList));
                    }
                    return;
                }
        }
    }
}
