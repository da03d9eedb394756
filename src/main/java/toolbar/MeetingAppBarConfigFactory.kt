package toolbar

import androidx.navigation.NavDestination
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBarConfig
import com.quaderel.numeractive.R
import sidemenu.NavigationDestinations

/**
 * The main toolbar's config for a destination of the main graph. Dialogs get none, so the toolbar
 * stays as the screen below set it. The title is left to the screens (setToolbarTitle); the
 * dashboard shows the search button, the screens below the bottom bar's tabs the back arrow, and
 * the profile editor its save button too.
 */
object MeetingAppBarConfigFactory {
    fun create(destination: NavDestination): MeetingAppBarConfig? {
        if (destination.navigatorName == "dialog") return null
        return MeetingAppBarConfig().apply {
            when (destination.id) {
                R.id.dashboardFragment -> flags = 0x4
                // The profile editor saves from the toolbar (0x40: the save button).
                R.id.editProfileFragment -> {
                    height = 1
                    flags = 0x40
                }
                // The check-in list searches the users (0x4: the search button).
                R.id.checkInFragment -> {
                    height = 1
                    flags = 0x4
                }
                in NavigationDestinations.topLevelDestinations -> Unit
                else -> height = 1
            }
        }
    }
}
