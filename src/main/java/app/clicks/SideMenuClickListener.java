/*
 * Handles taps on the side menu for a SideNavigationManager, with the mode chosen when the
 * listener is constructed. Mode 0 invokes the manager's onClosed function if one is set. Mode 1
 * navigates to the edit-profile destination unless it is already showing, then calls
 * onItemSelected. Any other mode calls authorizeWithoutCallback on the activity with the side-menu
 * view tag. Modes 1 and up need the manager's _activity to be set, or the click throws
 * UninitializedPropertyAccessException.
 */
package app.clicks;

import android.view.View;

import com.quaderel.app.extension.ActivityExtensionsKt;
import com.quaderel.app.firebase.analytics.ViewTag;
import com.quaderel.app.menu.SideNavigationManager;
import com.quaderel.app.ui.main.MainActivity;
import com.quaderel.numeractive.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Side menu click listener; the mode picks between closing, editing the profile and tracking the view.
 */
public final class SideMenuClickListener implements View.OnClickListener {
    /**
     * Read on every click, so one instance always takes the same branch.
     */
    public final int mode;

    /**
     * Modes 1 and up read this manager's _activity at click time rather than caching it.
     */
    public final SideNavigationManager manager;

    public SideMenuClickListener(SideNavigationManager sideNavigationManager, int mode) {
        this.mode = mode;
        this.manager = sideNavigationManager;
    }

    /**
     * Mode 0 runs the onClosed callback, mode 1 opens edit profile, and every other mode asks for
     * sign-in from the side-menu view tag.
     */
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SideNavigationManager sideNavigationManager = manager;
                Intrinsics.checkNotNullParameter(sideNavigationManager, "this$0");
                Function0<Unit> function0 = sideNavigationManager.onClosed;
                // A null onClosed makes the tap a no-op and not an error.
                if (function0 != null) {
                    function0.invoke();
                    break;
                }
                break;
            case 1:
                SideNavigationManager sideNavigationManager2 = manager;
                Intrinsics.checkNotNullParameter(sideNavigationManager2, "this$0");
                MainActivity _activity = sideNavigationManager2._activity;
                if (_activity != null) {
                    androidx.navigation.NavDestination destination = androidx.navigation.c_2.a(_activity).getCurrentDestination();
                    // A null destination counts as a different screen and leads to navigation,
                    // while a matching id skips it; onItemSelected runs either way.
                    if (!(destination != null && destination.getId() == R.id.editProfileFragment)) {
                        d1.a_2 navigationAction = new d1.a_2(R.id.action_global_editProfileFragment);
                        MainActivity _activity2 = sideNavigationManager2._activity;
                        if (_activity2 != null) {
                            ActivityExtensionsKt.navigate(_activity2, navigationAction);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("_activity");
                            throw null;
                        }
                    }
                    SideNavigationManager.onItemSelected(sideNavigationManager2);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("_activity");
                    throw null;
                }
            default:
                SideNavigationManager sideNavigationManager3 = manager;
                Intrinsics.checkNotNullParameter(sideNavigationManager3, "this$0");
                MainActivity _activity3 = sideNavigationManager3._activity;
                if (_activity3 != null) {
                    // Reached for every mode other than 0 and 1, including negative values.
                    ActivityExtensionsKt.authorizeWithoutCallback(_activity3, ViewTag.SideMenuViewTag.INSTANCE);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("_activity");
                    throw null;
                }
        }
    }
}
