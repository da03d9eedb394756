// Stands in for the Navigation lookup of an activity's NavController under the obfuscated name
// androidx.navigation.c_2: a(activity) = the NavController of the activity's NavHostFragment.
package androidx.navigation;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

public final class c_2 {
    private c_2() {}

    public static NavController a(Activity activity) {
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof NavHostFragment) {
                    return ((NavHostFragment) fragment).getNavController();
                }
            }
        }
        throw new IllegalStateException("Activity " + activity + " does not have a NavController set");
    }
}
