/*
 * Clears an EventTicketsFragment's isNavigating flag whenever the NavController lands on the
 * tickets destination, through the OnDestinationChangedListener callback.
 */
package listeners3;

import androidx.navigation.NavController;

import com.quaderel.app.ui.event.tickets.event.EventTicketsFragment;
import com.quaderel.numeractive.R;

public final class TicketsDestinationListener implements NavController.OnDestinationChangedListener {
    public final EventTicketsFragment fragment;

    public TicketsDestinationListener(EventTicketsFragment eventTicketsFragment) {
        this.fragment = eventTicketsFragment;
    }

    @Override // androidx.navigation.NavController.OnDestinationChangedListener
    public final void onDestinationChanged(NavController navController, androidx.navigation.NavDestination destination, android.os.Bundle arguments) {
        EventTicketsFragment eventTicketsFragment = this.fragment;
        int i = EventTicketsFragment.NO_VALUE;
        zr.Intrinsics.e(eventTicketsFragment, "this$0");
        zr.Intrinsics.e(navController, "controller");
        zr.Intrinsics.e(destination, "destination");
        // The arguments bundle is not read, and any other destination id leaves the flag
        // untouched.
        if (destination.getId() == R.id.ticketsFragment) {
            eventTicketsFragment.isNavigating.set(false);
        }
    }
}
