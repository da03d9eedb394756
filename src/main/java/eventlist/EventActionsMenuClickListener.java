/*
 * Opens a popup menu of event actions when a view is clicked. The menu takes its context from the
 * stored anchor view but is positioned on the clicked view, and the two may differ. Choosing the
 * delete item passes the stored event to onDeleteEvent and returns true to mark the click handled;
 * any other item returns false.
 */
package eventlist;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;


import com.quaderel.app.ui.widget.eventlist.EventHorizontalListLayout;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.numeractive.R;

public final class EventActionsMenuClickListener implements View.OnClickListener {
    public final View anchorView;
    public final EventHorizontalListLayout.EventHorizontalListCallback hostCallbacks;
    public final EventDomainModel event;

    public EventActionsMenuClickListener(View view, EventHorizontalListLayout.EventHorizontalListCallback eventHorizontalListCallback, EventDomainModel event) {
        this.anchorView = view;
        this.hostCallbacks = eventHorizontalListCallback;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu menu = new PopupMenu(this.anchorView.getContext(), view);
        // A new menu is built and inflated on every click, and nothing is kept between clicks.
        menu.inflate(R.menu.dashboard_event_actions);
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.delete_event_from_my_events) {
                hostCallbacks.onDeleteEvent(event);
                return true;
            }
            return false;
        });
        menu.show();
    }
}
