/*
 * Handles a tap on the availability entry of the side menu. It reads the manager's activity and
 * navigates with the action built from R.id.action_global_availabilityFragment, unless the current
 * destination already has the id R.id.availabilityFragment. After that it calls
 * SideNavigationManager.onItemSelected with the same manager.
 */
package app.clicks;

import android.view.View;

import com.quaderel.app.extension.ActivityExtensionsKt;
import com.quaderel.app.menu.SideNavigationManager;
import com.quaderel.app.ui.main.MainActivity;
import com.quaderel.numeractive.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the availability screen from the side menu unless it is already shown.
 */
public final class AvailabilityClickListener implements View.OnClickListener {

    /**
     * Its _activity must be set before the first click, or onClick throws
     * UninitializedPropertyAccessException.
     */
    public final SideNavigationManager manager;

    public AvailabilityClickListener(SideNavigationManager sideNavigationManager) {
        this.manager = sideNavigationManager;
    }

    @Override
    public final void onClick(View view) {
        SideNavigationManager sideNavigationManager = this.manager;
        Intrinsics.checkNotNullParameter(sideNavigationManager, "this$0");
        MainActivity _activity = sideNavigationManager._activity;
        if (_activity != null) {
            androidx.navigation.NavDestination destination = androidx.navigation.c_2.a(_activity).getCurrentDestination();
            // A null current destination counts as not shown, so navigation happens; only an exact
            // id match skips it, and onItemSelected below still runs.
            if (!(destination != null && destination.getId() == R.id.availabilityFragment)) {
                d1.a_2 navigationAction = new d1.a_2(R.id.action_global_availabilityFragment);
                MainActivity _activity2 = sideNavigationManager._activity;
                if (_activity2 != null) {
                    ActivityExtensionsKt.navigate(_activity2, navigationAction);
                } else {
                    // This Kotlin helper always throws, so the throw null after it is never
                    // reached and only ends the branch for Java's flow rules.
                    Intrinsics.throwUninitializedPropertyAccessException("_activity");
                    throw null;
                }
            }
            SideNavigationManager.onItemSelected(sideNavigationManager);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("_activity");
        throw null;
    }
}
