/*
 * Navigates away from the settings screen on click: mode 0 follows the action to the
 * change-password destination, and any other mode follows the action to the about-application
 * destination, both through FragmentExtensionsKt.navigate on the stored fragment.
 */
package app.ui.settings;

import android.view.View;

import com.quaderel.app.extension.FragmentExtensionsKt;
import com.quaderel.app.ui.global.settings.SettingsFragment;
import com.quaderel.numeractive.R;

import zr.g_2;

public final class SettingsNavigationListener implements View.OnClickListener {

    public final int mode;
    public final SettingsFragment fragment;

    public SettingsNavigationListener(SettingsFragment settingsFragment, int type) {
        this.mode = type;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View v) {
        int i;
        // Only 0 is matched; every other value opens the about screen.
        switch (mode) {
            case 0:
                SettingsFragment this$0 = (SettingsFragment) this.fragment;
                i = SettingsFragment.defaultIndex;
                g_2.e(this$0, "this$0");
                // The two trailing nulls leave navigate's remaining parameters unset; only the
                // action id differs between the branches.
                FragmentExtensionsKt.navigate(this$0, new d1.a_2(R.id.action_settingsFragment_to_changePasswordFragment), null, null);
                break;
            default:
                SettingsFragment this$1 = (SettingsFragment) this.fragment;
                i = SettingsFragment.defaultIndex;
                g_2.e(this$1, "this$0");
                FragmentExtensionsKt.navigate(this$1, new d1.a_2(R.id.action_settingsFragment_to_aboutApplicationFragment), null, null);
        }
    }

}
