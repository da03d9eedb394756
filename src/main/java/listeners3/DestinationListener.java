/*
 * Reacts to navigation destination changes for one of two fragments chosen by kind. Kind 0 clears
 * an EventTicketsFragment's isNavigating flag when the tickets destination is reached. Any other
 * kind shows the back-exit icon on the main toolbar when a VenuesMapFragment reaches its own
 * destination and its navigation arguments ask for it.
 */
package listeners3;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.quaderel.app.ui.event.tickets.event.EventTicketsFragment;
import com.quaderel.app.ui.event.venues.map.VenuesMapFragment;
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar;
import com.quaderel.numeractive.R;

public final class DestinationListener implements NavController.a_2 {
    /**
     * Stored as a plain Fragment and cast per kind, so it must be an EventTicketsFragment for kind
     * 0 and a VenuesMapFragment otherwise, or the callback throws ClassCastException.
     */
    public final Fragment fragment;
    public final int kind;

    public DestinationListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // androidx.navigation.NavController.a_2
    public final void a(NavController navController, androidx.navigation.NavDestination destination) {
        switch (this.kind) {
            case 0:
                EventTicketsFragment eventTicketsFragment = (EventTicketsFragment) this.fragment;
                int ticketsValue = EventTicketsFragment.NO_VALUE;
                zr.Intrinsics.e(eventTicketsFragment, "this$0");
                zr.Intrinsics.e(navController, "controller");
                zr.Intrinsics.e(destination, "destination");
                // Other destinations leave the flag unchanged.
                if (destination.y == R.id.ticketsFragment) {
                    eventTicketsFragment.isNavigating.set(false);
                    return;
                }
                return;
            default:
                VenuesMapFragment venuesMapFragment = (VenuesMapFragment) this.fragment;
                int mapValue = VenuesMapFragment.DEFAULT_VALUE;
                zr.Intrinsics.e(venuesMapFragment, "this$0");
                zr.Intrinsics.e(navController, "controller");
                zr.Intrinsics.e(destination, "destination");
                if (destination.y == R.id.venuesMapFragment && venuesMapFragment.getNavArgs().showBackExitIcon) {
                    Activity activity = venuesMapFragment.K0();
                    // If K0 returns null or the Activity has no view with id main_toolbar, the
                    // icon is left as it was.
                    MeetingAppBar meetingAppBar = activity == null ? null : (MeetingAppBar) activity.findViewById(R.id.main_toolbar);
                    if (meetingAppBar != null) {
                        meetingAppBar.showBackExitIcon();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
