package app.event.main

import androidx.activity.OnBackPressedCallback
import clicks.ClickTargets
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R

/**
 * Enabled from construction, so it handles every back press while registered.
 */
class MainBackPressedCallback(private val activity: MainActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // Checks run in order and only the first match acts.
        if (activity.K().G(R.id.main_nav_host_fragment).L0().I() != 0) {
            activity.navController.s()
        } else if (ClickTargets.ids.contains(activity.navController.g()?.y)) {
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
