// Stands in for androidx.navigation.fragment.NavHostFragment.findNavController under the
// obfuscated name app.util.e_2: d(fragment) gives an app.util.e_2 that holds the fragment's NavController,
// with the obfuscated NavController names its callers use: s = popBackStack, p = navigate,
// r = navigate with options.
package app.util;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

public final class e_2 {
    public final NavController navController;

    private e_2(NavController navController) {
        this.navController = navController;
    }

    public static e_2 d(Fragment fragment) {
        return new e_2(NavHostFragment.findNavController(fragment));
    }

    public boolean s() {
        return navController.popBackStack();
    }

    public void p(NavDirections directions) {
        navController.navigate(directions);
    }

    public void r(NavDirections directions, NavOptions options) {
        navController.navigate(directions, options);
    }
}
