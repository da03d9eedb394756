/*
 * Picks what back does in MainActivity by testing cases in a fixed order and acting only on the
 * first that holds, so reordering the branches changes the outcome.
 */
package app.event.main

import androidx.activity.OnBackPressedCallback
import sidemenu.NavigationDestinations
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R

class MainBackPressedCallback(private val activity: MainActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // Nested back stack first: any entry under the nav host is popped; the !! requires that
        // host fragment to be present.
        if (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.backStackEntryCount != 0) {
            activity.navController.navigateUp()
        } else if (NavigationDestinations.topLevelDestinations.contains(activity.navController.currentDestination?.id)) {
            activity.navigationManager.handleBackPressed()
        } else if (activity.navigationManager.drawer._slidingNavigation.isMenuLocked) {
            activity.finish()
        } else if (activity.navigationManager.drawer._slidingNavigation.isMenuOpened) {
            activity.navigationManager.drawer.closeMenu()
        } else {
            activity.finish()
        }
    }
}
